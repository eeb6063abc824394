/*
 * Describes one receipt field as parsed by Gson. Label, help text, name, scan source, descriptor,
 * input and help images map to JSON keys. rawText has no @SerializedName and is set through
 * setRawText. The class is Serializable and marked @Parcel, and ReceiptField$$Parcelable reads and
 * writes every field directly, rawText included.
 */
package com.evtenix.shopper.android.network.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class ReceiptField implements Serializable {

    @SerializedName("label")
    String label;

    @SerializedName("help_text")
    String helpText;

    @SerializedName("name")
    String name;

    @SerializedName("scan_source")
    ScanSource scanSource;

    @SerializedName("descriptor")
    Descriptor descriptor;

    /**
     * input has both a getter and a setter, so it can be changed after the object is parsed.
     */
    @SerializedName("input")
    String input;

    @SerializedName("help_images")
    List<HelpImages> helpImages;

    String rawText;

    public void setLabel(String label) {
        this.label = label;
    }

    public void setHelpText(String helpText) {
        this.helpText = helpText;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScanSource(ScanSource scanSource) {
        this.scanSource = scanSource;
    }

    public void setDescriptor(Descriptor descriptor) {
        this.descriptor = descriptor;
    }

    public void setHelpImages(List<HelpImages> helpImages) {
        this.helpImages = helpImages;
    }

    public String getLabel() {
        return label;
    }

    public String getHelpText() {
        return helpText;
    }

    public String getName() {
        return name;
    }

    public ScanSource getScanSource() {
        return scanSource;
    }

    public Descriptor getDescriptor() {
        return descriptor;
    }

    public List<HelpImages> getHelpImages() {
        return helpImages;
    }

    public String getInput() {
        return input;
    }

    public void setInput(String input) {
        this.input = input;
    }

    public void setRawText(String rawText) {
        this.rawText = rawText;
    }

    public String getRawText() {
        return rawText;
    }
}

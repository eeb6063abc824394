package com.evtenix.shopper.android.entity.responses.formgenerator;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.parceler.Parcel;

/**
 * One choice of a choice field: the name sent back as its value and the label shown.
 */
@Parcel
public class OptionResponse implements Serializable {

    @SerializedName("name")
    String name;

    @SerializedName("label")
    String label;

    public OptionResponse() {
    }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getLabel() { return label; }

    public void setLabel(String label) { this.label = label; }
}

/*
 * An order instruction that also carries a sample's name and image URL; the no-argument
 * constructor lets the table adapter create an empty instance and fill both through the setters
 * when loading rows.
 */
package com.evtenix.shopper.android.model.entities;

public class SamplingOrderInstruction extends OrderInstruction {
    private String sampleName;

    private String sampleImageUrl;

    public SamplingOrderInstruction() {
    }

    public SamplingOrderInstruction(String remoteIdentifier, String orderUUID, String text) {
        super(remoteIdentifier, orderUUID, text);
    }

    public String getSampleName() {
        return sampleName;
    }

    public String getSampleImageUrl() {
        return sampleImageUrl;
    }

    public void setSampleName(String sampleName) {
        this.sampleName = sampleName;
    }

    public void setSampleImageUrl(String sampleImageUrl) {
        this.sampleImageUrl = sampleImageUrl;
    }
}

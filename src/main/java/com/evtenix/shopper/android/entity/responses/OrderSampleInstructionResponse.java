package com.evtenix.shopper.android.entity.responses;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * The sample an instruction asks to hand over: its name and image.
 */
@Parcel
public class OrderSampleInstructionResponse {

    @SerializedName("sample_name")
    String sampleName;

    @SerializedName("sample_image_url")
    String sampleImageUrl;

    public OrderSampleInstructionResponse() {
    }

    public String getSampleName() { return sampleName; }

    public void setSampleName(String sampleName) { this.sampleName = sampleName; }

    public String getSampleImageUrl() { return sampleImageUrl; }

    public void setSampleImageUrl(String sampleImageUrl) { this.sampleImageUrl = sampleImageUrl; }
}

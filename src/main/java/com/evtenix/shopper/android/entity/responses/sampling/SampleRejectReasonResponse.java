package com.evtenix.shopper.android.entity.responses.sampling;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * A reason the shopper can give for not handing over a sample: the key "reason" is its id and
 * "reason_text" the text shown.
 */
@Parcel
public class SampleRejectReasonResponse {
    @SerializedName("reason")
    String id;
    @SerializedName("reason_text")
    String text;

    public SampleRejectReasonResponse() {
    }

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getText() { return text; }

    public void setText(String text) { this.text = text; }
}

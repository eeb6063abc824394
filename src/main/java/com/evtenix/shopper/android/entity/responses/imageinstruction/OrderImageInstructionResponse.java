package com.evtenix.shopper.android.entity.responses.imageinstruction;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * An image attached to an order instruction.
 */
@Parcel
public class OrderImageInstructionResponse {

    @SerializedName("id")
    long imageId;

    @SerializedName("filename")
    String filename;

    @SerializedName("url")
    String url;

    @SerializedName("content_type")
    String contentType;

    public OrderImageInstructionResponse() {
    }

    public long getImageId() { return imageId; }

    public void setImageId(long imageId) { this.imageId = imageId; }

    public String getFilename() { return filename; }

    public void setFilename(String filename) { this.filename = filename; }

    public String getUrl() { return url; }

    public void setUrl(String url) { this.url = url; }

    public String getContentType() { return contentType; }

    public void setContentType(String contentType) { this.contentType = contentType; }
}

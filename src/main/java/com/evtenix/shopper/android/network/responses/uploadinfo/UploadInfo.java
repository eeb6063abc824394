package com.evtenix.shopper.android.network.responses.uploadinfo;

import com.evtenix.shopper.android.network.requests.S3Signature;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Where and how the image of one form field is uploaded: the destination, the strategy name
 * ("backend" or "s3"), the field it belongs to and, for S3, the signed form fields.
 */
public class UploadInfo implements Serializable {

    @SerializedName("destination")
    private String destination;

    @SerializedName("strategy")
    private String strategy;

    @SerializedName("related_field_name")
    private String relatedFieldName;

    @SerializedName("params")
    private S3Signature params;

    public String getDestination() {
        return destination;
    }

    public String getStrategy() {
        return strategy;
    }

    public String getRelatedFieldName() {
        return relatedFieldName;
    }

    public S3Signature getParams() {
        return params;
    }
}

/*
 * Mutable Gson body that describes one file field with five strings: object type, object UUID,
 * related field name, content type and strategy. It has no constructor, so each field stays null
 * until its setter runs. Instances are collected into the list that UploadInfoRequest sends under
 * file_fields.
 */
package com.evtenix.shopper.android.network.requests.uploadinfo;

import com.google.gson.annotations.SerializedName;

public class FileFieldRequest {
    @SerializedName("object_type")
    private String objectType;

    @SerializedName("object_uuid")
    private String objectUuid;

    @SerializedName("related_field_name")
    private String relatedFieldName;

    @SerializedName("content_type")
    private String contentType;

    /**
     * Strategy is a free string, and nothing here limits its values.
     */
    @SerializedName("strategy")
    private String strategy;

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public String getObjectUuid() {
        return objectUuid;
    }

    public void setObjectUuid(String objectUuid) {
        this.objectUuid = objectUuid;
    }

    public String getRelatedFieldName() {
        return relatedFieldName;
    }

    public void setRelatedFieldName(String relatedFieldName) {
        this.relatedFieldName = relatedFieldName;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getStrategy() {
        return strategy;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }
}

package com.evtenix.shopper.android.network.responses;

import com.evtenix.shopper.android.entity.responses.OrderResponse;
import com.evtenix.shopper.android.network.responses.uploadinfo.UploadInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One task of a task group. It is kept across configuration changes and parcels through Java
 * serialization. The idempotency key is set locally on every fetch, not sent by the server.
 */
public class TaskResponse implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("instructions")
    private String instructions;

    @SerializedName("instruction_image_url")
    private String instructionImageUrl;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("consolidated")
    private boolean consolidated;

    @SerializedName("order")
    private OrderResponse orderResponse;

    @SerializedName("upload_info")
    private List<UploadInfo> uploadInfo;

    private String idempotencyKey;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public String getInstructionImageUrl() {
        return instructionImageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isConsolidated() {
        return consolidated;
    }

    public void setConsolidated(boolean consolidated) {
        this.consolidated = consolidated;
    }

    public OrderResponse getOrderResponse() {
        return orderResponse;
    }

    public List<UploadInfo> getUploadInfo() {
        return uploadInfo;
    }

    public String getIdempotencyKey() {
        return idempotencyKey;
    }

    public void setIdempotencyKey(String idempotencyKey) {
        this.idempotencyKey = idempotencyKey;
    }
}

/*
 * Carries a rejection type and reason, both as plain strings under type and reason.
 */
package com.evtenix.shopper.android.entity.requests;

import com.google.gson.annotations.SerializedName;

/**
 * Request to the order reject endpoint.
 */
public class OrderRejectRequest {
    @SerializedName("type") String type;
    @SerializedName("reason") String reason;

    public OrderRejectRequest(String type, String reason) {
        this.type = type;
        this.reason = reason;
    }
}

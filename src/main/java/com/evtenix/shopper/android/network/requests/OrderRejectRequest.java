/*
 * Gson body that rejects an order with a type and a reason, both plain strings.
 */
package com.evtenix.shopper.android.network.requests;

import com.google.gson.annotations.SerializedName;

public class OrderRejectRequest {

    @SerializedName("type")
    String type;
    @SerializedName("reason")
    String reason;

    public OrderRejectRequest(String type, String reason) {
        this.type = type;
        this.reason = reason;
    }
}

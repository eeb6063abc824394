/*
 * Gson body that carries a single reason string under the key reason.
 */
package com.evtenix.shopper.android.network.requests;

import com.google.gson.annotations.SerializedName;

public class PoolRejectRequest {

    @SerializedName("reason")
    String reason;

    public PoolRejectRequest(String reason) {
        this.reason = reason;
    }
}

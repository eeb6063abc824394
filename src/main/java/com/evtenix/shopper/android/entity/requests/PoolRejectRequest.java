package com.evtenix.shopper.android.entity.requests;

import com.google.gson.annotations.SerializedName;

/**
 * Request used to save the reason of rejection from the pool.
 */
public class PoolRejectRequest {
    /**
     * Reason chosen when leaving the pool.
     */
    @SerializedName("reason") String reason;

    public PoolRejectRequest(String reason) {
        this.reason = reason;
    }
}

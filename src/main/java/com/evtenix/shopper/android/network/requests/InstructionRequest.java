/*
 * Gson body for one confirmation flag with a reason and an id.
 */
package com.evtenix.shopper.android.network.requests;

import com.google.gson.annotations.SerializedName;

public class InstructionRequest {

    @SerializedName("confirmed")
    boolean confirmed;
    @SerializedName("reason")
    String reason;
    @SerializedName("id")
    String id;

    public InstructionRequest(boolean confirmed, String reason, String id) {
        this.confirmed = confirmed;
        // A null reason is stored as an empty string, so the reason field is never null.
        this.reason = reason == null ? "" : reason;
        this.id = id;
    }
}

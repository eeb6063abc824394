/*
 * One sample outcome: whether it was confirmed, the reject reason id and the item id.
 */
package com.evtenix.shopper.android.entity.requests;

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
        // A null reason is sent as an empty string, never as null.
        this.reason = reason == null ? "" : reason;
        this.id = id;
    }
}

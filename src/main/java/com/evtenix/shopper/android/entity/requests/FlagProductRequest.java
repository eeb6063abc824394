/*
 * JSON body that flags a product with a reason, an updated value and details.
 */
package com.evtenix.shopper.android.entity.requests;

import com.google.gson.annotations.SerializedName;

public class FlagProductRequest {

    @SerializedName("reason")
    String reason;
    @SerializedName("updated")
    String updated;
    @SerializedName("details")
    String details;

    public FlagProductRequest(String reason, String updated, String details) {
        // The reason is lower-cased, e.g. "Expired" becomes "expired", so it must not be null.
        this.reason = reason.toLowerCase();
        this.updated = updated;
        this.details = details;
    }
}

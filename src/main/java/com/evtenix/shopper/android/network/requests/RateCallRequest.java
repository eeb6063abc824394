/*
 * Gson body that sends one integer rating; the constructor does no range check.
 */
package com.evtenix.shopper.android.network.requests;

import com.google.gson.annotations.SerializedName;

public class RateCallRequest {
    @SerializedName("rating")
    int rating;

    public RateCallRequest(int rating) {
        this.rating = rating;
    }
}

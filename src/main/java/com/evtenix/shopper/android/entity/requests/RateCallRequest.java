/*
 * Sends one integer rating under the key rating; no range is checked.
 */
package com.evtenix.shopper.android.entity.requests;

import com.google.gson.annotations.SerializedName;

public class RateCallRequest {

    @SerializedName("rating")
    int rating;

    public RateCallRequest(int rating) {
        this.rating = rating;
    }

}

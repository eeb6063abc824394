package com.evtenix.shopper.android.entity.requests;

import com.google.gson.annotations.SerializedName;

/**
 * One bag of the checkout: the bag id and how many of it were used.
 */
public class BagRequest {

    @SerializedName("bag_id")
    String bagId;

    @SerializedName("quantity")
    int quantity;

    public BagRequest(String bagId, int quantity) {
        this.bagId = bagId;
        this.quantity = quantity;
    }
}

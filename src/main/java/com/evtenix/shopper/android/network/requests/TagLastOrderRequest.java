/*
 * Gson body with one boolean, sent as autoassign_orders.
 */
package com.evtenix.shopper.android.network.requests;

import com.google.gson.annotations.SerializedName;

public class TagLastOrderRequest {

    @SerializedName("autoassign_orders")
    boolean autoassignOrders;

    public TagLastOrderRequest(boolean autoassignOrders) {
        this.autoassignOrders = autoassignOrders;
    }
}

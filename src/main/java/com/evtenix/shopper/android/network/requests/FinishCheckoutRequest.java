/*
 * Body that completes a checkout: it passes order instructions to the parent request and adds the
 * receipt total and the bag list, serialized as total_receipt and orderbags.
 */
package com.evtenix.shopper.android.network.requests;

import com.evtenix.shopper.android.entity.requests.BagRequest;
import com.evtenix.shopper.android.entity.requests.OrderInstructionsRequest;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FinishCheckoutRequest extends OrderInstructionsRequest{

    @SerializedName("total_receipt")
    private float orderTotal;

    @SerializedName("orderbags")
    private List<BagRequest> orderbags;

    public FinishCheckoutRequest(List<String> orderInstructions, float orderTotal, List<BagRequest> orderBags) {
        super(orderInstructions);
        this.orderTotal = orderTotal;
        // Stores the caller's list reference, so later changes to that list appear in the
        // serialized body.
        this.orderbags =  orderBags;
    }

    public float getOrderTotal() {
        return orderTotal;
    }

    public List<BagRequest> getOrderbags() {
        return orderbags;
    }
}

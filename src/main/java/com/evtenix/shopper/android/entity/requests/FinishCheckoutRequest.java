/*
 * Body for finishing a checkout: the inherited order_instructions list plus the receipt total as
 * total_receipt and the bag list as orderbags.
 */
package com.evtenix.shopper.android.entity.requests;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Request to the finish checkout endpoint.
 */
@SuppressWarnings("WeakerAccess")
public class FinishCheckoutRequest extends OrderInstructionsRequest {
    /**
     * The total is a float, so amounts are held at float precision; the bag list is stored as
     * given, without a copy.
     */
    @SerializedName("total_receipt") private float orderTotal;
    @SerializedName("orderbags") private List<BagRequest> orderbags;

    public FinishCheckoutRequest(List<String> orderInstruction, float orderTotal, List<BagRequest> orderbags) {
        super(orderInstruction);
        this.orderTotal = orderTotal;
        this.orderbags = orderbags;
    }

    public float getOrderTotal() {
        return orderTotal;
    }

    public List<BagRequest> getOrderbags() {
        return orderbags;
    }
}

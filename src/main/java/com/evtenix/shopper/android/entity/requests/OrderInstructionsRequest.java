/*
 * Base body for order endpoints: a list of instruction strings under order_instructions, extended
 * by the checkout, delivery and location requests.
 */
package com.evtenix.shopper.android.entity.requests;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class OrderInstructionsRequest {

    @SerializedName("order_instructions") private List<String> orderInstructions;

    public OrderInstructionsRequest(List<String> orderInstruction) {
        this.orderInstructions = orderInstruction;
    }

    public List<String> getOrderInstructions() {
        return orderInstructions;
    }
}

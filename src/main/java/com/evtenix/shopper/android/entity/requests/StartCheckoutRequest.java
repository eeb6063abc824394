/*
 * Start-checkout body: the inherited order instructions plus a skip_call_check boolean, which is
 * sent whether true or false because it is a primitive.
 */
package com.evtenix.shopper.android.entity.requests;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Request that includes the information needed to start a checkout.
 */
public class StartCheckoutRequest extends OrderInstructionsRequest {
    @SerializedName("skip_call_check") private boolean skipCallCheck;

    public StartCheckoutRequest(List<String> orderInstruction, boolean skipCallCheck) {
        super(orderInstruction);
        this.skipCallCheck = skipCallCheck;
    }

    public boolean isSkipCallCheck() {
        return skipCallCheck;
    }
}

/*
 * JSON body that pairs an action name with a data payload.
 */
package com.evtenix.shopper.android.entity.requests;

import com.google.gson.annotations.SerializedName;

public class ConsolidationRequest {

    @SerializedName("action")
    String action;
    @SerializedName("data")
    Object value;

    public ConsolidationRequest(String action, String value) {
        this.action = action;
        this.value = value;
    }

    /**
     * Maps an ACTION constant to its lower-case name, e.g. cannot_complete gives
     * "cannot_complete", ready to pass as the action argument.
     */
    public static String getAction(ACTION action) {
        return action.name().toLowerCase();
    }

    public enum ACTION {
        complete, cannot_complete
    }
}

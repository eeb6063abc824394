/*
 * Gson body that pairs an action string with a data value.
 */
package com.evtenix.shopper.android.network.requests;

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
     * Builds the wire string with name().toLowerCase(); the constants are already lowercase, so
     * cannot_complete yields "cannot_complete".
     */
    public static String getAction(ACTION action) {
        return action.name()
                .toLowerCase();
    }

    public enum ACTION {
        complete,
        cannot_complete
    }
}

/*
 * Gson body that wraps one message string under the key message.
 */
package com.evtenix.shopper.android.network.requests;

import com.google.gson.annotations.SerializedName;

public class MessageRequest {

    @SerializedName("message")
    String message;

    public MessageRequest(String message) {
        this.message = message;
    }
}

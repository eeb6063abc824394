/*
 * Single-field JSON body whose only key is message.
 */
package com.evtenix.shopper.android.entity.requests;

import com.google.gson.annotations.SerializedName;

/**
 * Request representing the message endpoint.
 */
public class MessageRequest {
    @SerializedName("message") String message;

    public MessageRequest(String message) {
        this.message = message;
    }
}

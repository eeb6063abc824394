/*
 * Key and value pair set once in the constructor, with Gson mapping its fields to the JSON keys
 * key and value.
 */
package com.evtenix.shopper.android.network.responses;

import com.google.gson.annotations.SerializedName;

public class FlagReason {
    @SerializedName("key")
    String key;
    @SerializedName("value")
    String value;

    public FlagReason(String key, String value) {
        this.key = key;
        this.value = value;
    }
}

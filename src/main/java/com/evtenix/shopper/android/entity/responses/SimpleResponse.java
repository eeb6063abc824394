/*
 * Holds the single string Gson reads from a response's result key.
 */
package com.evtenix.shopper.android.entity.responses;

import com.google.gson.annotations.SerializedName;

public class SimpleResponse {

    @SerializedName("result")
    String result;

    public String getResult() {
        return result;
    }

}

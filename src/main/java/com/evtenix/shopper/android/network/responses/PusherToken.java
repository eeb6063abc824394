/*
 * Holds the "auth" string from a JSON response and exposes it read-only through getAuth.
 */
package com.evtenix.shopper.android.network.responses;

import com.google.gson.annotations.SerializedName;

public class PusherToken {

    @SerializedName("auth")
    String auth;

    public String getAuth() {
        return auth;
    }

}

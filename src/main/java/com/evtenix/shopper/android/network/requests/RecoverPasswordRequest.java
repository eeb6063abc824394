package com.evtenix.shopper.android.network.requests;

import com.google.gson.annotations.SerializedName;

public class RecoverPasswordRequest {

    @SerializedName("username")
    String username;

    public RecoverPasswordRequest(String username) {
        this.username = username;
    }
}

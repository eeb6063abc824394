/*
 * Gson target for a response holding a token string and a database_url string, exposed through
 * getters only.
 */
package com.evtenix.shopper.android.network.responses;

import com.google.gson.annotations.SerializedName;

public class FirebaseToken {
    @SerializedName("token")
    String token;

    @SerializedName("database_url")
    String databaseUrl;

    public String getToken() {
        return token;
    }

    public String getDatabaseUrl() {
        return databaseUrl;
    }
}

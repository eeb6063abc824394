/*
 * Holds the minimum version string that Gson reads from the "min_version" key.
 */
package com.evtenix.shopper.android.network.responses;

import com.google.gson.annotations.SerializedName;

public class ShopperApp {

    @SerializedName("min_version")
    String min_version;

    public String getMin_version() {
        return min_version;
    }
}

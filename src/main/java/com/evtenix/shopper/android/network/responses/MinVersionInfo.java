/*
 * Gson target holding only the shopper_app object of the response, exposed through a getter.
 */
package com.evtenix.shopper.android.network.responses;

import com.google.gson.annotations.SerializedName;

public class MinVersionInfo {
    @SerializedName("shopper_app")
    ShopperApp shopperApp;

    public ShopperApp getShopperApp() {
        return shopperApp;
    }
}

/*
 * JSON body carrying a delivery ETA and a route, both as caller-supplied strings, under the keys
 * eta and route.
 */
package com.evtenix.shopper.android.entity.requests;

import com.google.gson.annotations.SerializedName;

public class DeliveryRouteRequest {

    @SerializedName("eta")
    String ETA;

    @SerializedName("route")
    String route;

    public DeliveryRouteRequest(String ETA, String route) {
        this.ETA = ETA;
        this.route = route;
    }
}

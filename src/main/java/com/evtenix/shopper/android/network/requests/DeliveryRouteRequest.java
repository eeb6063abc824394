/*
 * Gson body that holds an ETA and a route as plain strings, sent as eta and route.
 */
package com.evtenix.shopper.android.network.requests;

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

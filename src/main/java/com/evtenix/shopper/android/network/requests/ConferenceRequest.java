/*
 * Immutable Gson body that names an order by its UUID and, under the JSON key call, whom to call;
 * both values are fixed in the constructor.
 */
package com.evtenix.shopper.android.network.requests;

import com.google.gson.annotations.SerializedName;

public class ConferenceRequest {

    @SerializedName("order_uuid")
    private final String orderUuid;
    @SerializedName("call")
    private final String whomToCall;

    public ConferenceRequest(String orderUuid, String whomToCall) {
        this.orderUuid = orderUuid;
        this.whomToCall = whomToCall;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public String getWhomToCall() {
        return whomToCall;
    }
}

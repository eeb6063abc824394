/*
 * Adds the device position, its precision and a counter to the order instruction body.
 */
package com.evtenix.shopper.android.entity.requests;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Order instructions request that includes the location.
 */
@SuppressWarnings("WeakerAccess")
public class OrderInstructionLocationRequest extends OrderInstructionsRequest {
    @SerializedName("lat") private double lat;
    @SerializedName("lng") private double lng;
    @SerializedName("counter") private long counter;
    @SerializedName("precision") private float precision;

    public OrderInstructionLocationRequest(List<String> orderInstruction, double lat, double lng, float precision) {
        super(orderInstruction);
        this.lat = lat;
        this.lng = lng;
        this.precision = precision;
        // counter is the wall-clock time in milliseconds at construction, not at sending; each new
        // request gets a fresh value, which grows over time unless the device clock moves back.
        counter = System.currentTimeMillis();
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public long getCounter() {
        return counter;
    }

    public float getPrecision() {
        return precision;
    }
}

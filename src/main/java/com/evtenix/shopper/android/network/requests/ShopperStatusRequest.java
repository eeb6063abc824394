/*
 * Gson body for a shopper status update that combines status, location, counter, precision,
 * location timestamp, transportation and a Waze flag in boxed fields.
 */
package com.evtenix.shopper.android.network.requests;

import com.evtenix.shopper.android.enums.ShopperStatus;
import com.google.gson.annotations.SerializedName;

public class ShopperStatusRequest {

    @SerializedName("status")
    String status;
    @SerializedName("lat")
    Double latitude;
    @SerializedName("lng")
    Double longitude;
    @SerializedName("counter")
    Long counter;
    @SerializedName("precision")
    Float precision;
    @SerializedName("location_timestamp")
    Long locationTimestamp;
    @SerializedName("transportation")
    String transportation;
    @SerializedName("has_waze")
    Boolean hasWaze;

    public ShopperStatusRequest(ShopperStatus status, double latitude, double longitude, long counter, float precision, long locationTimestamp, String transportation, Boolean hasWaze) {
        if (status != null) {
            this.status = status.toString();
        }
        // A value of exactly 0.0 in either axis counts as no location, so neither lat nor lng is
        // set; for example, (0.0, 34.8) sends no coordinates.
        if (latitude != 0.0 && longitude != 0.0) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
        this.counter = counter;
        this.precision = precision;
        this.locationTimestamp = locationTimestamp;
        // Status, transportation and hasWaze stay null when not given, while counter, precision
        // and the timestamp are always set from primitives.
        if(transportation != null) this.transportation = transportation;
        if(hasWaze != null) this.hasWaze = hasWaze;
    }
}

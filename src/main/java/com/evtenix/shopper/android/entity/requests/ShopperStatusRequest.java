/*
 * Status update body with an optional status, position, transportation and has_waze flag; fields
 * the caller did not supply are left null.
 */
package com.evtenix.shopper.android.entity.requests;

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

    public ShopperStatusRequest(ShopperStatus status, double lat, double lng, long counter, float precision, long locationTimestamp, String transportation, Boolean hasWaze) {
        // The status is sent by its toString() and is left null when status is null.
        if (status != null)
            this.status = status.toString();
        // A zero latitude or longitude counts as no position and both stay null, e.g. (0.0, -58.4)
        // sends none; only two non-zero values are set.
        if (lat != 0.0 && lng != 0.0) {
            this.latitude = lat;
            this.longitude = lng;
        }
        // counter, precision and locationTimestamp are primitives and are always set, even when
        // the position is dropped.
        this.counter = counter;
        this.precision = precision;
        this.locationTimestamp = locationTimestamp;
        if (transportation != null)
            this.transportation = transportation;
        if (hasWaze != null) {
            this.hasWaze = hasWaze;
        }
    }
}

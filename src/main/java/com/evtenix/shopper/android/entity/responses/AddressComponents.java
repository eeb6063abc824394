/*
 * Gson-mapped address detail with coordinates and place names. The fields are package-private so
 * the Parcelable wrapper in this package can read and set them directly. The empty constructor
 * lets that wrapper create a blank instance before filling it.
 */
package com.evtenix.shopper.android.entity.responses;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class AddressComponents {

    @SerializedName("type")
    String type;

    @SerializedName("label")
    String label;

    @SerializedName("lng")
    double lng;

    @SerializedName("lat")
    double lat;

    @SerializedName("locality")
    String locality;

    @SerializedName("city")
    String city;

    public AddressComponents() {
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public String getLocality() {
        return locality;
    }

    public String getCity() {
        return city;
    }
}

/*
 * Gson-mapped address made of a formatted text and structured components. The fields are
 * package-private so the package's Parcelable wrapper can copy them directly.
 */
package com.evtenix.shopper.android.entity.responses;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class OrderAddress {

    @SerializedName("formatted")
    String formattedAddress;
    @SerializedName("components")
    AddressComponents addressComponents;

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public AddressComponents getAddressComponents() {
        return addressComponents;
    }

    public OrderAddress() {
    }
}

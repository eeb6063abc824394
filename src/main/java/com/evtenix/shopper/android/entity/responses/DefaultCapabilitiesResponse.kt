/*
 * Holds five capability flags that Gson fills from JSON, and carries them through an Android
 * Parcel. writeToParcel stores each Boolean as an Int in declaration order, and the Parcel
 * constructor reads them back in that same order.
 */
package com.evtenix.shopper.android.entity.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DefaultCapabilitiesResponse(
    @SerializedName(value = "add_products") val addProducts: Boolean,
    @SerializedName(value = "call_customer") val callCustomer: Boolean,
    @SerializedName(value = "chat_enabled") val chatEnabled: Boolean,
    @SerializedName(value = "can_buy_alcohol") val alcoholEnabled: Boolean,
    @SerializedName(value = "can_buy_tobacco") val tobaccoEnabled: Boolean
) : Parcelable {

    /**
     * Reads the five Ints in the order writeToParcel wrote them, and any nonzero value becomes
     * true. Reordering either side would silently swap flags, such as chatEnabled with
     * alcoholEnabled.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each Boolean is stored as 1 or 0. For example, callCustomer=true writes 1, which the
        // Parcel constructor reads back as true.
        parcel.writeInt(if (addProducts) 1 else 0)
        parcel.writeInt(if (callCustomer) 1 else 0)
        parcel.writeInt(if (chatEnabled) 1 else 0)
        parcel.writeInt(if (alcoholEnabled) 1 else 0)
        parcel.writeInt(if (tobaccoEnabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that the Android Parcelable machinery can find it when rebuilding instances
     * and arrays.
     */
    companion object CREATOR : Parcelable.Creator<DefaultCapabilitiesResponse> {
        override fun createFromParcel(parcel: Parcel): DefaultCapabilitiesResponse {
            return DefaultCapabilitiesResponse(parcel)
        }

        override fun newArray(size: Int): Array<DefaultCapabilitiesResponse?> {
            return arrayOfNulls(size)
        }
    }

}

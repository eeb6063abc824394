/*
 * Groups four optional consideration blocks, which Gson maps from "alternatives", "picking",
 * "driving" and "call". It uses Parceler bean serialization with a no-argument constructor, so the
 * parcel code builds it empty and then assigns each property.
 */
package com.evtenix.shopper.android.entity.responses

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
class ConsiderationsResponse @ParcelConstructor constructor() {

    @SerializedName("alternatives")
    var alternativesConsiderations: ConsiderationResponse? = null

    @SerializedName("picking")
    var pickingConsiderations: DefaultConsiderationResponse? = null

    @SerializedName("driving")
    var drivingConsiderations: DefaultConsiderationResponse? = null

    @SerializedName("call")
    var callConsiderations: ConsiderationResponse? = null
}

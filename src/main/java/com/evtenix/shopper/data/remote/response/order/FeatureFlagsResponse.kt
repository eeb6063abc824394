/*
 * Holds three optional flags that Gson reads from JSON under their serialized keys. The Parceler
 * bean annotation lets the class be parcelled through this constructor.
 */
package com.evtenix.shopper.data.remote.response.order

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
class FeatureFlagsResponse @ParcelConstructor
constructor(

        @SerializedName("picker_with_belritra")
        val pickingWithBelritra: Boolean?,

        @SerializedName("signature_disabled")
        val signatureDisabled: Boolean?,

        @SerializedName("camera_x_enabled")
        val cameraxEnabled: Boolean?
)

/*
 * A loyalty entry with an id and an Iconset, filled by Gson and parcelled by Parceler in bean mode
 * through the annotated constructor.
 */
package com.evtenix.shopper.android.entity.responses

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
data class LoyaltyResponse @ParcelConstructor constructor(
    @SerializedName(value = "id") val id: String,
    @SerializedName(value = "iconset") val iconset: Iconset
)

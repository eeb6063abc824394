/*
 * Carries a sale restriction's label and type from JSON, annotated so Parceler can parcel it
 * through its constructor.
 */
package com.evtenix.shopper.data.remote.response.order

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
class ProductSaleRestrictionResponse @ParcelConstructor
constructor(
        @SerializedName("label")
        val label: String,
        @SerializedName("type")
        val type: String
)

/*
 * Gson- and Parceler-mapped product details with nullable fields, which Parceler builds through
 * the annotated constructor.
 */
package com.evtenix.shopper.android.entity.responses

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel
data class ProductResponse @ParcelConstructor constructor(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("image")
    var image: String? = null,
    @SerializedName("barcode")
    var barcode: String? = null,
    @SerializedName("price")
    var price: AmountResponse? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("base_price")
    var basePrice: AmountResponse?,
    @SerializedName("weight")
    var weight: String? = null
)

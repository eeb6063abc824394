package com.evtenix.shopper.android.entity.responses

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel
import org.parceler.ParcelConstructor

/**
 * A consideration shown to the shopper: a title and its text. DefaultConsiderationResponse adds
 * the items.
 */
@Parcel
open class ConsiderationResponse @ParcelConstructor constructor(
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String
)

package com.evtenix.shopper.android.entity.responses

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel
import org.parceler.ParcelConstructor

/**
 * One item of a picking consideration: its text, an icon and the background colour (hex without
 * the leading '#').
 */
@Parcel
data class ItemConsiderationResponse @ParcelConstructor constructor(
    @SerializedName("title")
    val title: String,
    @SerializedName("text")
    val text: String,
    @SerializedName("iconset")
    val iconset: Iconset,
    @SerializedName("color")
    val color: String
)

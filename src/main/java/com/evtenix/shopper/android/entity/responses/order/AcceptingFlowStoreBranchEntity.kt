/*
 * Describes the store branch attached to an order, decoded by Gson from JSON keys such as
 * store_name and lat.
 */
package com.evtenix.shopper.android.entity.responses.order

import com.google.gson.annotations.SerializedName

/**
 * The id is a String here, unlike the Int order id, and lat and lng decode as Float coordinates.
 */
data class AcceptingFlowStoreBranchEntity(
    @SerializedName("id")
    val id: String,
    @SerializedName("store_name")
    val name: String,
    @SerializedName("store_brand_color")
    val brandColor: String,
    @SerializedName("store_img_url")
    val imgUrl: String,
    @SerializedName("address")
    val address: String,
    @SerializedName("lat")
    val latitude: Float,
    @SerializedName("lng")
    val longitude: Float
)

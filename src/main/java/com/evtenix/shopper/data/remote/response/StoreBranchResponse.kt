/*
 * Holds one store branch as Gson decodes it from JSON, with each property bound to its snake_case
 * key through SerializedName.
 */
package com.evtenix.shopper.data.remote.response

import com.google.gson.annotations.SerializedName

data class StoreBranchResponse(
  @SerializedName("id") val id: Int,
  @SerializedName("store_id") val storeId: Int,
  @SerializedName("name") val name: String,
  @SerializedName("store_name") val storeName: String,
  @SerializedName("store_brand_color") val brandColor: String,
  @SerializedName("store_img") val imgUrl: String
)

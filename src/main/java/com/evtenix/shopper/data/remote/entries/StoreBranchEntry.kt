package com.evtenix.shopper.data.remote.entries

import com.google.gson.annotations.SerializedName

/**
 * A store near a location, with the branch of it that is closest.
 */
data class StoreBranchEntry(
    @SerializedName("id")
    val id: Int,
    @SerializedName("address")
    val address: String?,
    @SerializedName("name")
    val name: String,
    @SerializedName("closest_branch")
    val closestBranch: StoreBranchEntry?,
    @SerializedName("img_url")
    val imgUrl: String?
)

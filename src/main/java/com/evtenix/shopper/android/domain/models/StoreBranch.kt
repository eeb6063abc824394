/*
 * Maps a store-branch response to a domain model by copying all six fields one to one, with no
 * defaults or conversion.
 */
package com.evtenix.shopper.android.domain.models

import com.evtenix.shopper.data.remote.response.StoreBranchResponse
import com.evtenix.shopper.logic.BaseMapper

data class StoreBranch(
    val id: Int,
    val storeId: Int,
    val name: String,
    val storeName: String,
    val brandColor: String,
    val imgUrl: String
) {
    companion object Mapper : BaseMapper<StoreBranch, StoreBranchResponse>() {
        override fun map(input: StoreBranchResponse): StoreBranch {
            // No fallbacks are applied here, so each value is passed through exactly as the
            // response holds it.
            return StoreBranch(
                id = input.id,
                storeId = input.storeId,
                name = input.name,
                storeName = input.storeName,
                brandColor = input.brandColor,
                imgUrl = input.imgUrl
            )
        }
    }
}

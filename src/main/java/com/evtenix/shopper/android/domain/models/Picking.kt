/*
 * Maps a picking response to a domain record of quantity, multiplier and cancellation flag.
 */
package com.evtenix.shopper.android.domain.models

import com.evtenix.shopper.data.remote.response.PickingResponse
import com.evtenix.shopper.logic.BaseMapper

data class Picking(
    val productQuantity: Int = 0,
    val multiplier: Double = 0.0,
    val isCanceled: Boolean = false
) {
    companion object Mapper : BaseMapper<Picking, PickingResponse>() {
        override fun map(input: PickingResponse): Picking {
            // A missing multiplier becomes 0.0, the same as the constructor default; quantity and
            // the cancellation flag pass through unchanged.
            return Picking(
                productQuantity = input.productQuantity,
                multiplier = input.multiplier ?: 0.0,
                isCanceled = input.isCanceled
            )
        }
    }
}

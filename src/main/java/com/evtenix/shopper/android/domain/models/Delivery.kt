/*
 * Holds a delivery's address, multiplier and cancel flag; its companion maps a DeliveryResponse
 * into one, turning a missing multiplier into 0.0.
 */
package com.evtenix.shopper.android.domain.models

import com.evtenix.shopper.data.remote.response.DeliveryResponse
import com.evtenix.shopper.logic.BaseMapper

data class Delivery(
    val address: String,
    val multiplier: Double = 0.0,
    val isCanceled: Boolean = false
) {
    companion object Mapper : BaseMapper<Delivery, DeliveryResponse>() {
        override fun map(input: DeliveryResponse) = Delivery(
            address = input.address,
            multiplier = input.multiplier ?: 0.0,
            isCanceled = input.isCanceled
        )
    }
}

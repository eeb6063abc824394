/*
 * Models the last order, and its companion maps a LastOrderResponse field by field, passing each
 * nested response to that type's own Mapper.
 */
package com.evtenix.shopper.android.domain.models

import com.evtenix.shopper.android.enums.OrderKind
import com.evtenix.shopper.data.remote.response.LastOrderResponse
import com.evtenix.shopper.logic.BaseMapper
import com.evtenix.shopper.logic.model.som.Som

data class LastOrder(
    val uuid: String,
    val startTime: String,
    val endTime: String,
    val orderKind: OrderKind,
    val chatUrl: String,
    val storeBranch: StoreBranch,
    val picking: Picking? = null,
    val delivery: Delivery? = null,
    val som: Som? = null,
    val somChatCapabilities: SomChatCapabilities? = null,
    val orderTimezone: String
) {
    companion object Mapper : BaseMapper<LastOrder, LastOrderResponse>() {
        override fun map(input: LastOrderResponse) = LastOrder(
            uuid = input.uuid,
            startTime = input.startTime ?: "",
            endTime = input.endTime ?: "",
            orderKind = input.orderKind,
            chatUrl = input.chatUrl,
            storeBranch = StoreBranch.Mapper.map(input.storeBranch),
            picking = input.picking?.let { Picking.Mapper.map(it) },
            delivery = input.delivery?.let { Delivery.Mapper.map(it) },
            som = input.som?.let { Som.Mapper.map(it) },
            somChatCapabilities = input.somChatCapabilities?.let { SomChatCapabilities.Mapper.map(it) },
            orderTimezone = input.orderTimezone
        )
    }
}

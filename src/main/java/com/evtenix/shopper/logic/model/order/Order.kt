/*
 * Holds one order's picking and delivery statuses, its people and its display flags, built from an
 * OrderResponse by the companion mapper. The mapper turns the response id into a String with
 * toString and hands customer, picker, driver and som to their own mappers. It copies every other
 * field directly. The mapper never sets branch, so branch stays null until a caller assigns it.
 * Branch and deliveryPool are the only properties that can be reassigned.
 */
package com.evtenix.shopper.logic.model.order

import com.evtenix.shopper.android.entity.responses.OrderResponse
import com.evtenix.shopper.android.entity.responses.Pool
import com.evtenix.shopper.android.enums.OrderStatuses
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.domain.models.OrderStoreBranch
import com.evtenix.shopper.logic.BaseMapper
import com.evtenix.shopper.logic.model.participant.Customer
import com.evtenix.shopper.logic.model.participant.OrderTransferShopper
import com.evtenix.shopper.logic.model.participant.Som
import java.util.Date

class Order(
    val id: String,
    val uuid: String,
    val pickingStatus: OrderStatuses,
    val deliveryStatus: OrderStatuses,
    val orderType: OrderTypes,
    val promisedDeliveryTime: Date?,
    val customer: Customer,
    val picker: OrderTransferShopper,
    val driver: OrderTransferShopper?,
    var branch: OrderStoreBranch? = null,
    val som: Som?,
    val chatUrl: String,
    val isRejectable: Boolean,
    val showLimitedInfo: Boolean,
    var deliveryPool: Pool?,
    val multiplier: String?
) {
    companion object : BaseMapper<Order, OrderResponse>() {
        /**
         * Driver and somInfo may be absent: a null yields null here without calling the nested
         * mapper, while customer and picker are always mapped.
         */
        override fun map(input: OrderResponse) = Order(
            id = input.id.toString(),
            uuid = input.uuid,
            pickingStatus = input.pickingStatus,
            deliveryStatus = input.deliveryStatus,
            orderType = input.type,
            promisedDeliveryTime = input.promisedDeliveryTime,
            customer = Customer.map(input.customer),
            picker = OrderTransferShopper.map(input.picker),
            driver = input.driver?.let { OrderTransferShopper.map(it) },
            som = input.somInfo?.let { Som.map(it) },
            chatUrl = input.chatUrl,
            isRejectable = input.isRejectable,
            showLimitedInfo = input.isShowLimitedInfo,
            deliveryPool = input.pool,
            multiplier = input.multiplier
        )
    }
}

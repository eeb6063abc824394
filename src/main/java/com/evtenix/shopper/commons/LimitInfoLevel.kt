package com.evtenix.shopper.commons

import com.evtenix.shopper.android.enums.OrderStatuses
import com.evtenix.shopper.android.enums.OrderTypes

/**
 * How much of the customer's data a screen may show: BASIC is the least (first name, locality),
 * PARTIAL adds the last name's initial, FULL shows everything.
 */
enum class LimitInfoLevel {
    BASIC,
    PARTIAL,
    FULL
}

private val DELIVERY_ACCEPTED_STATUSES = listOf(
    OrderStatuses.DELIVERY_ACCEPTED,
    OrderStatuses.DELIVERY_WAITING_HANDOFF,
    OrderStatuses.DELIVERY_READY_TO_GO,
    OrderStatuses.DELIVERY_ON_THE_WAY,
    OrderStatuses.DELIVERY_ON_DESTINATION
)

/**
 * The full name is only for the driver on the way to or at the customer; an accepted delivery
 * gets the partial name, and pickings or deliveries not yet accepted the basic one.
 */
fun getLimitedInfoLevel(orderType: OrderTypes, deliveryStatus: OrderStatuses): LimitInfoLevel =
    when {
        orderType != OrderTypes.DELIVERY -> LimitInfoLevel.BASIC
        deliveryStatus == OrderStatuses.DELIVERY_ON_THE_WAY ||
            deliveryStatus == OrderStatuses.DELIVERY_ON_DESTINATION -> LimitInfoLevel.FULL
        deliveryStatus in DELIVERY_ACCEPTED_STATUSES -> LimitInfoLevel.PARTIAL
        else -> LimitInfoLevel.BASIC
    }

/**
 * The full address is shown once a delivery is accepted; before that, and for pickings, only the
 * locality.
 */
fun getLimitedAddressLevel(orderType: OrderTypes, deliveryStatus: OrderStatuses): LimitInfoLevel =
    if (orderType == OrderTypes.DELIVERY && deliveryStatus in DELIVERY_ACCEPTED_STATUSES) LimitInfoLevel.FULL
    else LimitInfoLevel.BASIC

/*
 * Builds an Order from an OrderResponse with the same field-by-field mapping as Order's companion
 * mapper. JvmName makes Java callers see this top-level function in a class named OrderKt.
 */
@file:JvmName("OrderKt")

package com.evtenix.shopper.logic.model.order

import com.evtenix.shopper.android.entity.responses.OrderResponse
import com.evtenix.shopper.logic.model.participant.Customer
import com.evtenix.shopper.logic.model.participant.OrderTransferShopper
import com.evtenix.shopper.logic.model.participant.Som

/**
 * The receiver Order is never read: each call returns a new Order, and branch keeps its default of
 * null.
 */
fun Order.toOrder(input: OrderResponse) = Order(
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

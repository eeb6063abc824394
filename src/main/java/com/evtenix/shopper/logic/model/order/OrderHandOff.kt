/*
 * Mutable holder pairing an optional handoff Driver with the order's picking and delivery
 * statuses.
 */
package com.evtenix.shopper.logic.model.order

import com.evtenix.shopper.android.enums.OrderStatuses
import com.evtenix.shopper.logic.model.handoff.Driver

data class OrderHandOff(
    var driver: Driver? = null,
    var pickingStatus: OrderStatuses,
    var deliveryStatus: OrderStatuses
)

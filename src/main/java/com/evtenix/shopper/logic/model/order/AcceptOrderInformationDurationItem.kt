/*
 * An order information entry that pairs a type and label with a duration stored as a Long.
 */
package com.evtenix.shopper.logic.model.order

import com.evtenix.shopper.android.enums.OrderInformationType

data class AcceptOrderInformationDurationItem(
    val type: OrderInformationType,
    val label: String,
    val duration: Long
) : AcceptOrderInformationItem()

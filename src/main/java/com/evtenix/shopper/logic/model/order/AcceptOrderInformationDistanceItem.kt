/*
 * An order information entry that pairs a type and label with a distance stored as a Double.
 */
package com.evtenix.shopper.logic.model.order

import com.evtenix.shopper.android.enums.OrderInformationType

data class AcceptOrderInformationDistanceItem(
    val type: OrderInformationType,
    val label: String,
    val distance: Double
) : AcceptOrderInformationItem()

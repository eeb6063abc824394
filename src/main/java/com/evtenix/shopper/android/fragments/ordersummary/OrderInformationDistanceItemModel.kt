/*
 * Distance case of the sealed order-information model, with the distance copied unchanged from its
 * source item.
 */
package com.evtenix.shopper.android.fragments.ordersummary

import com.evtenix.shopper.android.enums.OrderInformationType

data class OrderInformationDistanceItemModel(
    val type: OrderInformationType,
    val label: String,
    val distance: Double
): OrderInformationItemModel()

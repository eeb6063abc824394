/*
 * Amount case of the sealed order-information model, with the price kept as value plus currency
 * code.
 */
package com.evtenix.shopper.android.fragments.ordersummary

import com.evtenix.shopper.android.enums.OrderInformationType
import com.evtenix.shopper.android.ui.recentorderinstructions.model.AmountModel

data class OrderInformationAmountItemModel(
    val type: OrderInformationType,
    val label: String,
    val price: AmountModel
): OrderInformationItemModel()

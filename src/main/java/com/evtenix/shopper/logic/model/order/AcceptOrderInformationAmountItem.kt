/*
 * One order information entry, a subclass of AcceptOrderInformationItem, that pairs a type and
 * label with a price Amount.
 */
package com.evtenix.shopper.logic.model.order

import com.evtenix.shopper.android.enums.OrderInformationType
import com.evtenix.shopper.logic.model.common.Amount

data class AcceptOrderInformationAmountItem(
    val type: OrderInformationType,
    val label: String,
    val price: Amount
) : AcceptOrderInformationItem()

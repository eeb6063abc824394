/*
 * Holds one plain-text order-information entry, built by AcceptOrderInformationItem from a text
 * response.
 */
package com.evtenix.shopper.logic.model.order

import com.evtenix.shopper.android.enums.OrderInformationType

data class AcceptOrderInformationTextItem(
    val type: OrderInformationType,
    val label: String,
    val text: String,
) : AcceptOrderInformationItem()

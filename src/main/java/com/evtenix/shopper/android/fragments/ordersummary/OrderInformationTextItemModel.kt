/*
 * A text entry in the order information list, with a type, a label and a text value.
 */
package com.evtenix.shopper.android.fragments.ordersummary

import com.evtenix.shopper.android.enums.OrderInformationType

data class OrderInformationTextItemModel(
        val type: OrderInformationType,
        val label: String,
        val text: String
) : OrderInformationItemModel()

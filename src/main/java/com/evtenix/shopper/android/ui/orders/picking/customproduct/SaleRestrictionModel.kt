/*
 * Copies label and value from a domain SaleRestriction into a UI model. The list overload maps
 * each element in order, so an empty input gives an empty list.
 */
package com.evtenix.shopper.android.ui.orders.picking.customproduct

import com.evtenix.shopper.logic.model.order.SaleRestriction

class SaleRestrictionModel(
        val label: String,
        val value: String
) {
    companion object {
        fun from(input: SaleRestriction): SaleRestrictionModel {
            return SaleRestrictionModel(
                    label = input.label,
                    value = input.value
            )
        }

        fun from(input: List<SaleRestriction>): List<SaleRestrictionModel> {
            return input.map { from(it) }
        }
    }
}

/*
 * Converts product sale-restriction responses, one at a time or as a list, into label and value
 * pairs.
 */
package com.evtenix.shopper.logic.model.order

import com.evtenix.shopper.data.remote.response.order.ProductSaleRestrictionResponse

data class SaleRestriction(
    val label: String,
    val value: String
) {
    companion object {
        fun from(input: ProductSaleRestrictionResponse): SaleRestriction {
            return SaleRestriction(
                label = input.label,
                value = input.type
            )
        }

        /**
         * Keeps the list's order, and an empty list gives an empty list.
         */
        fun from(input: List<ProductSaleRestrictionResponse>) = input.map { SaleRestriction.from(it) }
    }
}

/*
 * Holds a branch price with its currency code and buy-unit short name.
 */
package com.evtenix.shopper.android.picking.models

data class ProductBranchPriceDetail(
    val branchPrice: Double,
    val currencyCode: String,
    val buyUnitShortName: String
)

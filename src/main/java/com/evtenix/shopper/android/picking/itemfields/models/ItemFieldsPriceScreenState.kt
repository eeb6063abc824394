/*
 * Describes what the item price screen can show: the full price data, a total price alone, or a
 * success result carrying the price that was set.
 */
package com.evtenix.shopper.android.picking.itemfields.models

import com.evtenix.shopper.android.picking.models.ProductBranchPriceDetail

sealed class ItemFieldsPriceScreenState {

    /**
     * branchPriceDetail is nullable, so rendering must work without branch pricing.
     */
    data class PriceDataLoaded(
        val details: ProductDetailInfo,
        val currentPrice: Double,
        val currency: String,
        val mode: Int,
        val storeUnit: BuyUnitView,
        val branchPriceDetail: ProductBranchPriceDetail?,
        val showTotalPriceButton: Boolean
    ) : ItemFieldsPriceScreenState()

    data class TotalPriceLoaded(
        val price: Double,
        val currency: String,
        val storeUnit: BuyUnitView
    ) : ItemFieldsPriceScreenState()

    data class ItemPricesSetSuccess(
        val price: Double
    ) : ItemFieldsPriceScreenState()
}

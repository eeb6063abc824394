/*
 * Closed set of outputs for the quantity screen. QuantityDataLoaded bundles the product details,
 * current unit and quantity values, modes and label flag needed to draw it. ItemQuantitySetSuccess
 * reports the units and measure that were set, with two flags.
 */
package com.evtenix.shopper.android.picking.itemfields.models

sealed class ItemFieldsQuantityScreenState {
    data class QuantityDataLoaded(
        val details: ProductDetailInfo,
        val unit: Int,
        val quantity: Float,
        val requester: RequesterLabelView?,
        val buyUnit: BuyUnitView,
        val requestedQuantity: String?,
        val quantityMode: Int,
        val productUnitType: Int,
        val showEnterLaterLabel: Boolean
    ) : ItemFieldsQuantityScreenState()

    data class ItemQuantitySetSuccess(
        val units: Int,
        val measure: Float,
        val isPendingInfo: Boolean,
        val addAsPartialAlternative: Boolean
    ) : ItemFieldsQuantityScreenState()
}

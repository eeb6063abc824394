/*
 * Models the item details screen as one of four states (loading, loaded, stand-by or error), so a
 * `when` over them can be exhaustive without an else branch.
 */
package com.evtenix.shopper.android.picking.itemdetails.models

import com.evtenix.shopper.android.picking.itemfields.models.ProductDetailInfo
import com.evtenix.shopper.android.picking.models.ItemLabel
import com.evtenix.shopper.android.picking.models.ProductBranchConsideration
import com.evtenix.shopper.android.picking.models.ProductBranchPriceDetail
import com.evtenix.shopper.android.picking.models.ProductQuantityRequested

sealed class ItemDetailsScreenState {
    object Loading : ItemDetailsScreenState()
    /**
     * Unlike StandByItem, this state carries requestedQuantity and branchPriceDetail; label,
     * features and replacedInfo may be null.
     */
    data class DataLoaded(
        val label: ItemLabel?,
        val details: ProductDetailInfo,
        val barcodes: List<String>,
        val hasInstructions: Boolean,
        val isFlagable: Boolean,
        val features: List<String>?,
        val considerations: List<ProductBranchConsideration>,
        val requestedQuantity: ProductQuantityRequested,
        val branchPriceDetail: ProductBranchPriceDetail,
        val replacedInfo: ProductReplacementDetailInfo?,
        val productIsNotYetCreated: Boolean
    ) : ItemDetailsScreenState()
    /**
     * Has the same fields as DataLoaded except requestedQuantity and branchPriceDetail, so any
     * code reading those must handle this state separately.
     */
    data class StandByItem(
        val label: ItemLabel?,
        val details: ProductDetailInfo,
        val barcodes: List<String>,
        val hasInstructions: Boolean,
        val isFlagable: Boolean,
        val features: List<String>?,
        val considerations: List<ProductBranchConsideration>,
        val replacedInfo: ProductReplacementDetailInfo?,
        val productIsNotYetCreated: Boolean
    ) : ItemDetailsScreenState()
    /**
     * Holds the error as a plain string, not a throwable.
     */
    data class Error(val error: String): ItemDetailsScreenState()
}

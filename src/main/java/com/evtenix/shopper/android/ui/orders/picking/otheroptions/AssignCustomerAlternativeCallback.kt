/*
 * Maps the received order product to its original form and, only when that yields a product,
 * assigns the selected alternative as replacement through the presenter. A temporal alternative
 * with the same alternative id wins over the selected one. Otherwise an alternative reporting
 * quantity and price is assigned by its local id, and one lacking them first gets its remaining
 * info filled from the original product.
 */
package com.evtenix.shopper.android.ui.orders.picking.otheroptions

import com.evtenix.shopper.android.enums.ReplacedReasons
import com.evtenix.shopper.logic.model.product.OldOrderProduct
import com.evtenix.shopper.logic.model.product.alternative.ProductAlternative

private class AssignCustomerAlternativeCallback(
    private val selectedAlternative: ProductAlternative,
    private val alternativeLocalId: Long,
    private val presenter: OtherOptionsPresenter,
    private val selectedSuggestion: ProductAlternativeModel,
    private val reasons: ReplacedReasons
) : (OldOrderProduct?) -> Unit {

    override fun invoke(product: OldOrderProduct?) {
        val originalProduct = OldOrderProduct.Mapper.toOriginalOrderProduct(product)

        // A null product or a null mapping result ends the callback with no action.
        originalProduct?.also {
            if (presenter.temporalAlternative != null && presenter.temporalAlternative!!.alternativeId == selectedAlternative.alternativeId) {
                presenter.assignTemporalEditedAlternativeAsReplacement(reasons, presenter.temporalAlternative!!, presenter.orderId, presenter.orderProductId)
            } else {
                if (selectedAlternative.haveQuantityAndPrice()) {
                    presenter.assignAlternativeAsReplacement(reasons, alternativeLocalId, presenter.orderId, presenter.orderProductId)
                } else {
                    presenter.fillRemainingAlternativeInfo(selectedAlternative, it, reasons)
                }
            }
        }
    }
}

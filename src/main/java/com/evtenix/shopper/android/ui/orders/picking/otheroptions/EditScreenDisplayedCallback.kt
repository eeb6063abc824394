package com.evtenix.shopper.android.ui.orders.picking.otheroptions

import com.evtenix.shopper.android.enums.ReplacedReasons
import com.evtenix.shopper.logic.model.product.OldOrderProduct
import com.evtenix.shopper.logic.model.product.alternative.ProductAlternative
import kotlin.jvm.internal.Ref

/**
 * Fills the missing info of the selected alternative from the original order product
 * and flags that the edit screen has to be shown.
 *
 * @param selectedAlternative The alternative whose remaining info is filled
 * @param presenter The [OtherOptionsPresenter] that fills the alternative info
 * @param reasons The reasons of the replacement
 * @param showEditScreen Set to true once the original order product was found
 */
private class EditScreenDisplayedCallback(
    private val selectedAlternative: ProductAlternative,
    private val presenter: OtherOptionsPresenter,
    private val reasons: ReplacedReasons,
    private val showEditScreen: Ref.BooleanRef
) : (OldOrderProduct?) -> Unit {
    /**
     * showEditScreen is a shared reference so the caller can read the flag after this runs. It
     * stays unchanged when no original product is found.
     */
    override fun invoke(product: OldOrderProduct?) {
        OldOrderProduct.Mapper.toOriginalOrderProduct(product)?.also {
            presenter.fillRemainingAlternativeInfo(selectedAlternative, it, reasons)
            // Set only after the info is filled, so a true flag means the alternative was
            // completed.
            showEditScreen.element = true
        }
    }
}

/*
 * Saves the shopper's edits to an alternative product through SaveEditedAlternativeUseCase. It
 * resolves the currency the same way as the other save coroutines, and no order id or status is
 * passed. On success, the result is mapped to a ProductAlternativeModel and published on the
 * success event that matches pickingAction. On failure, the error is logged and _onError is set to
 * true, without calling showMainContent.
 */
package com.evtenix.shopper.android.picking.itemfields

import com.evtenix.shopper.android.ui.orders.picking.otheroptions.ProductAlternativeModel
import com.evtenix.shopper.commons.SingleValue
import com.evtenix.shopper.logic.usecase.picking.PickingAction
import com.evtenix.shopper.logic.usecase.picking.SaveEditedAlternativeUseCase

internal suspend fun ItemFieldsViewModel.saveEditedAlternativeProductCoroutine() {
    showLoading()
    val currency =
        item.value!!.branchProduct?.branchPriceAmount?.currencyCode
            ?: getDefaultCurrencyCodeUseCase.execute(orderId) ?: ""

    val params =
        SaveEditedAlternativeUseCase.Params(
            item = item.value!!,
            barcode = barCode,
            quantityFound = quantityFound,
            userQuantityFound = userQuantityFound,
            price = price,
            currency = currency,
        )

    saveEditedAlternativeUseCase.execute(params).fold(
        {
            // If the error carries no message, a fixed text is logged instead.
            errorLogger.log(it.error.message ?: "Save Edited Alternative Product error")
            _onError.value = SingleValue(true)
        },
        {
            val alternativeProduct = ProductAlternativeModel.Mapper.map(it.productAlternative)
            // Only customer-side edits go to _onEditedCustomerAlternativeSuccess; shopper edits
            // and any other action use _onEditAlternativeSuccess.
            when (pickingAction) {
                PickingAction.ALTERNATIVE_BY_SHOPPER_PRODUCT_EDITION ->
                    _onEditAlternativeSuccess.value =
                        SingleValue(alternativeProduct)
                PickingAction.ALTERNATIVE_BY_CUSTOMER_PRODUCT_EDITION ->
                    _onEditedCustomerAlternativeSuccess.value =
                        SingleValue(alternativeProduct)
                else -> _onEditAlternativeSuccess.value = SingleValue(alternativeProduct)
            }
        },
    )
}

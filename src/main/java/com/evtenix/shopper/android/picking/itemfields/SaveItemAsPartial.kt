/*
 * Records the item as partially found through SetItemAsPartialUseCase, using the same currency
 * fallback and the same field-based parameters as the other save coroutines. Success publishes
 * _onAddPartialAsAlternativeSuccess. Failure logs the error and sets _onError to true.
 */
package com.evtenix.shopper.android.picking.itemfields

import com.evtenix.shopper.commons.SingleValue
import com.evtenix.shopper.logic.usecase.picking.SetItemAsPartialUseCase

internal suspend fun ItemFieldsViewModel.saveItemAsPartialCoroutine() {
    showLoading()
    val currency =
        item.value!!.branchProduct?.branchPriceAmount?.currencyCode
            ?: getDefaultCurrencyCodeUseCase.execute(orderId) ?: ""

    val params =
        SetItemAsPartialUseCase.Params(
            orderId = orderId!!,
            item = item.value!!,
            barcode = barCode,
            quantityFound = quantityFound,
            userQuantityFound = userQuantityFound,
            price = price,
            currency = currency,
        )

    setItemAsPartialUseCase.execute(params).fold(
        {
            // If the error carries no message, the fixed text is logged instead.
            errorLogger.log(it.error.message ?: "Save Edited Alternative Product error")
            _onError.value = SingleValue(true)
        },
        {
            _onAddPartialAsAlternativeSuccess.value = SingleValue(true)
        },
    )
}

/*
 * Creates a picking item from an order ID and a numeric product ID. It then follows the same
 * sequence as the other loaders here: show loading, then either log and flag the error, or run the
 * barcode step and report success.
 */
package com.evtenix.shopper.android.picking.itemfields

import com.evtenix.shopper.commons.SingleValue
import com.evtenix.shopper.domain.picking.usecase.CreateItemFromProductIdUseCase
import com.evtenix.shopper.logic.usecase.picking.RequireBarcodeUseCase

suspend fun ItemFieldsViewModel.loadFoundProductCoroutine(orderId: String, productId: String) {
    showLoading()
    // productId must parse as a Long, e.g. "42" becomes 42L; otherwise toLong throws before the
    // use case runs.
    val params = CreateItemFromProductIdUseCase.Params(orderId, productId.toLong())
    createItemFromProductIdUseCase.execute(params).fold(
        { error ->
            errorLogger.log(error.error.message ?: "Error in createItemFromProductIdUseCase")
            _onError.value = SingleValue(true)
        },
        { useCaseResult ->
            requireBarcodeUseCase.execute(RequireBarcodeUseCase.Params(useCaseResult.item)) {
                setOnItemLoadedSuccess(useCaseResult.item, it)
            }
        }
    )
}

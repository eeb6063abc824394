/*
 * Creates an item from an order's stand-by product, then either logs the failure and raises the
 * error signal, or checks whether the item needs a barcode before reporting it loaded.
 */
package com.evtenix.shopper.android.picking.itemfields

import com.evtenix.shopper.commons.SingleValue
import com.evtenix.shopper.domain.picking.usecase.CreateItemFromStandByUseCase
import com.evtenix.shopper.logic.usecase.picking.RequireBarcodeUseCase

/**
 * Coroutine for create a new Item from a StandBy Item
 */
internal suspend fun ItemFieldsViewModel.loadStandByProductCoroutine(
    orderId: String,
    productId: String
) {
    showLoading()
    // Success is reported from the barcode check's callback, not directly after creation.
    createItemFromStandByUseCase.execute(CreateItemFromStandByUseCase.Params(orderId, productId)).fold(
        ifLeft = { failure ->
            errorLogger.log(failure.error.message ?: "Error in createItemFromStandByUseCase")
            _onError.value = SingleValue(true)
        },
        ifRight = { result ->
            requireBarcodeUseCase.execute(RequireBarcodeUseCase.Params(result.item)) { requiresBarcode ->
                setOnItemLoadedSuccess(result.item, requiresBarcode)
            }
        }
    )
}

package com.evtenix.shopper.android.picking.itemfields

import com.evtenix.shopper.commons.SingleValue
import com.evtenix.shopper.domain.picking.usecase.CreateReplacementItemFromStandByUseCase
import com.evtenix.shopper.logic.usecase.picking.RequireBarcodeUseCase

/**
 * Coroutine for load a created item replaced of a stand by item, then check whether the loaded item
 * requires a barcode.
 */
internal suspend fun ItemFieldsViewModel.loadReplacedOfFoundProductCoroutine(
    orderId: String,
    productId: String
) {
    // The loading indicator is shown before the use case runs; neither branch below hides it here,
    // so a failure relies on the error signal to move the screen out of loading.
    showLoading()
    // Only a successfully created replacement item is checked for a barcode; on failure the logged
    // text falls back to a fixed message when the error has none.
    createReplacementItemFromStandByUseCase.execute(CreateReplacementItemFromStandByUseCase.Params(orderId, productId)).fold(
        ifLeft = { failure ->
            errorLogger.log(failure.error.message ?: "Error in createReplacementItemFromStandByUseCase")
            _onError.value = SingleValue(true)
        },
        ifRight = { result ->
            requireBarcodeUseCase.execute(RequireBarcodeUseCase.Params(result.item)) { requiresBarcode ->
                setOnItemLoadedSuccess(result.item, requiresBarcode)
            }
        }
    )
}

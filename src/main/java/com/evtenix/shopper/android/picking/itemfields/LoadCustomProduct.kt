/*
 * Builds a picking item from custom product parameters and loads it into the view model. It shows
 * loading, then runs the creation use case. On failure it logs the error and flags it; on success
 * it passes the item through the barcode requirement step before reporting success.
 */
package com.evtenix.shopper.android.picking.itemfields

import com.evtenix.shopper.android.picking.itemfields.fragments.ItemViewParams
import com.evtenix.shopper.android.picking.itemfields.fragments.toCreateItemFromCustomProductUseCaseParams
import com.evtenix.shopper.commons.SingleValue
import com.evtenix.shopper.logic.usecase.picking.RequireBarcodeUseCase

suspend fun ItemFieldsViewModel.loadCustomProductCoroutine(params: ItemViewParams) {
    showLoading()
    createItemFromCustomProductUseCase.execute(params.toCreateItemFromCustomProductUseCaseParams())
        .fold(
            { error ->
                errorLogger.log(error.error.message ?: "Error in createItemFromCustomProductUseCase")
                // Failure ends here, so neither the barcode step nor setOnItemLoadedSuccess runs;
                // the log uses a fixed message when the error has none.
                _onError.value = SingleValue(true)
            },
            { useCaseResult ->
                requireBarcodeUseCase.execute(RequireBarcodeUseCase.Params(useCaseResult.item)) { markBySystem ->
                    setOnItemLoadedSuccess(useCaseResult.item, markBySystem)
                }
            }
        )
}

/*
 * Creates a picking item from the order, product and alternative IDs held in ItemViewParams. It
 * then runs the same sequence as the other loaders: show loading, then either log and flag the
 * error, or run the barcode step and report success.
 */
package com.evtenix.shopper.android.picking.itemfields

import com.evtenix.shopper.android.picking.itemfields.fragments.ItemViewParams
import com.evtenix.shopper.commons.SingleValue
import com.evtenix.shopper.domain.picking.usecase.CreateItemFromAlternativeUseCase
import com.evtenix.shopper.logic.usecase.picking.RequireBarcodeUseCase

suspend fun ItemFieldsViewModel.loadProductFromAlternativeCoroutine(params: ItemViewParams) {
    showLoading()
    // The product and alternative IDs are turned into strings for the use case, while orderId is
    // passed unchanged; the arguments go in the order order, product, alternative.
    createItemFromAlternativeUseCase.execute(CreateItemFromAlternativeUseCase.Params(params.id.orderId, params.id.productId.toString(), params.id.alternativeId.toString()))
        .fold(
            { error ->
                errorLogger.log(error.error.message ?: "Error in createItemFromAlternativeUseCase")
                _onError.value = SingleValue(true)
            },
            { useCaseResult ->
                requireBarcodeUseCase.execute(RequireBarcodeUseCase.Params(useCaseResult.item)) { markBySystem ->
                    setOnItemLoadedSuccess(useCaseResult.item, markBySystem)
                }
            }
        )
}

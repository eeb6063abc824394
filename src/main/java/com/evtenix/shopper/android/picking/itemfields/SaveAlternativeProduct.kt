/*
 * Saves the loaded item as an alternative for an order item, passing the entered barcode,
 * quantities, pending-info flag, price and currency code; failure logs and raises the error
 * signal, success tracks an event chosen by picking action and raises success.
 */
package com.evtenix.shopper.android.picking.itemfields

import com.evtenix.shopper.commons.SingleValue
import com.evtenix.shopper.domain.picking.usecase.AddItemAsAlternativeUseCase
import com.evtenix.shopper.logic.model.common.Amount
import com.evtenix.shopper.logic.usecase.picking.PickingAction

/**
 * Coroutine for saving an alternative products which it replaces an order item.
 */
internal suspend fun ItemFieldsViewModel.saveAlternativeProductCoroutine() {
    showLoading()
    val branchPriceAmount: Amount? = item.value!!.branchProduct?.branchPriceAmount
    // Currency comes from the branch price, else the order's default, else an empty string.
    val priceCode = branchPriceAmount?.currencyCode ?: getDefaultCurrencyCodeUseCase.execute(orderId) ?: ""
    val addItemAsAlternative = AddItemAsAlternativeUseCase.Params(
        item.value!!,
        barCode,
        quantityFound,
        userQuantityFound,
        isPendingInfo,
        price,
        priceCode
    )
    addItemAsAlternativeUseCase.execute(addItemAsAlternative).fold(
        ifLeft = { failure ->
            errorLogger.log(failure.error.message ?: "Save Alternative Product Error")
            _onError.value = SingleValue(true)
        },
        ifRight = {
            if (pickingAction == PickingAction.ALTERNATIVE_CUSTOM_PRODUCT_ACTION) {
                // Only the custom-product action gets its own tracking event.
                trackAddCustomAlternativeEvent()
            } else {
                trackAddAlternativeEvent()
            }
            _onSuccess.value = SingleValue(true)
        }
    )
}

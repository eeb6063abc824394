/*
 * Marks the current picking item as found. It shows loading, resolves a currency code and runs the
 * mark-found use case. A failure is logged and raised as an error event. A success is tracked and
 * raised as a success event, then sends an add or update request built from the item the use case
 * returned.
 */
package com.evtenix.shopper.android.picking.itemfields

import com.evtenix.shopper.commons.SingleValue
import com.evtenix.shopper.domain.models.isNotYetCreated
import com.evtenix.shopper.domain.picking.usecase.MarkItemAsFoundUseCase

internal suspend fun ItemFieldsViewModel.saveProductFoundCoroutine() {
    showLoading()

    // Currency comes from the item's branch price, else the order's default, else an empty string.
    val currencyCode = item.value!!.branchProduct?.branchPriceAmount?.currencyCode
        ?: getDefaultCurrencyCodeUseCase.execute(orderId) ?: ""

    markItemAsFoundUseCase.execute(
        MarkItemAsFoundUseCase.Params(
            orderId!!, item.value!!, barCode,
            quantityFound, userQuantityFound, this.price, flowStatus!!,
            currencyCode
        )
    ).fold({
        errorLogger.log(it.error.message ?: "Save ProductFound Error")
        _onError.value = SingleValue(true)
    }, {
        trackMarkProductFoundEvent()
        _onSuccess.value = SingleValue(true)

        item.value?.let { item ->
            if (item.isNotYetCreated && item.quantity <= 0) {
                productRepository.addCustomProductRequest(
                    orderId.toString(), orderUuid!!, itemMapper.fromDomainToOrderProductDto(it.item))
            } else {
                productRepository.updateProductRequest(
                    orderId.toString(), orderUuid.toString(), itemMapper.fromDomainToOrderProductDto(it.item))
            }
        }
    })
}

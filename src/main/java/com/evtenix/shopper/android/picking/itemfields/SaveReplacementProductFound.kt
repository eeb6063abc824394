/*
 * Marks a replacement product as found, with the same loading, currency fallback and error
 * handling as the plain found flow. It also passes the product id as a Long to the use case. On
 * success it tracks the event and raises the success signal. It then sends a replace request for
 * the returned item.
 */
package com.evtenix.shopper.android.picking.itemfields

import com.evtenix.shopper.commons.SingleValue
import com.evtenix.shopper.domain.picking.usecase.MarkReplacementItemAsFoundUseCase

@Suppress("LongMethod")
internal suspend fun ItemFieldsViewModel.saveReplacementProductFoundCoroutine() {
    showLoading()

    val currencyCode = item.value!!.branchProduct?.branchPriceAmount?.currencyCode
        ?: getDefaultCurrencyCodeUseCase.execute(orderId) ?: ""

    markReplacementItemAsFoundUseCase.execute(
        MarkReplacementItemAsFoundUseCase.Params(
            orderId!!, productId!!.toLong(), item.value!!, barCode,
            quantityFound, userQuantityFound, this.price, flowStatus!!,
            currencyCode
        )
    ).fold({
        errorLogger.log(it.error.message ?: "Save ProductFound Error")
        _onError.value = SingleValue(true)
    }, {
        trackMarkProductFoundEvent()
        _onSuccess.value = SingleValue(true)

        // The request pairs the returned item with its replacedBy item, so the result must carry a
        // replacement.
        productRepository.replaceProductRequest(
            orderId.toString(), orderUuid!!, itemMapper.fromDomainToOrderProductDto(it.item),
            itemMapper.fromDomainToOrderProductDto(it.item.replacedBy!!))
    })
}

/*
 * Marks the current item as found with a custom product, using the view model's item, barcode,
 * quantities, price and flow status. A failure publishes an AddCustomProductError and restores the
 * main content. A success tracks analytics, publishes _onSuccess and sends the resulting item to
 * the product repository. item, orderId, orderUuid and flowStatus are read with !!, so they must
 * be set before this runs.
 */
package com.evtenix.shopper.android.picking.itemfields

import com.evtenix.shopper.commons.SingleValue
import com.evtenix.shopper.domain.picking.usecase.MarkItemAsFoundUseCase
import com.evtenix.shopper.logic.usecase.picking.PickingAction

internal suspend fun ItemFieldsViewModel.saveCustomProductFoundCoroutine() {
    showLoading()
    // The currency comes from the branch product's price, then from the order's default, and
    // finally falls back to an empty string, so it is never null.
    val currency =
        item.value!!.branchProduct?.branchPriceAmount?.currencyCode
            ?: getDefaultCurrencyCodeUseCase.execute(orderId) ?: ""

    val params =
        MarkItemAsFoundUseCase.Params(
            orderId = orderId!!,
            item = item.value!!,
            barcode = barCode,
            quantityFound = quantityFound,
            userQuantityFound = userQuantityFound,
            price = price,
            status = flowStatus!!,
            currency = currency,
        )

    markItemAsFoundUseCase.execute(params).fold(
        {
            _onError.value = SingleValue(
                AddCustomProductError(
                    it,
                    orderUuid!!,
                    orderId.toString(),
                    item.value!!,
                    price.toString(),
                ),
            )
            showMainContent()
        },
        {
            // Manually entered or scanned barcode actions are tracked as adding a regular product;
            // every other action is tracked as adding a custom product.
            if (pickingAction != PickingAction.FOUND_PRODUCT_BY_MANUAL_BARCODE &&
                pickingAction != PickingAction.FOUND_PRODUCT_BY_SCANNED_BARCODE
            ) {
                trackAddCustomProductEvent()
            } else {
                trackAddProductEvent()
            }
            _onSuccess.value = SingleValue(true)

            productRepository.addCustomProductRequest(
                orderId.toString(),
                orderUuid!!,
                itemMapper.fromDomainToOrderProductDto(it.item),
            )
        },
    )
}

package com.evtenix.shopper.android.picking.itemfields

import com.evtenix.shopper.domain.models.Item
import com.evtenix.shopper.domain.picking.usecase.MarkItemAsFoundUseCase

/**
 * Logs a failed save of a custom product with the order and item it was for, and gives the value
 * that the error signal carries (true: an error happened).
 */
internal fun ItemFieldsViewModel.AddCustomProductError(
    failure: MarkItemAsFoundUseCase.Failure,
    orderUuid: String,
    orderId: String,
    item: Item,
    price: String
): Boolean {
    errorLogger.log(
        "Add custom product error: ${failure.error.message} " +
            "(order $orderId, uuid $orderUuid, item ${item.branchProduct?.name}, price $price)"
    )
    return true
}

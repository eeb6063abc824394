/*
 * Sends a replace-product tracking event that pairs the previous product with its replacement,
 * adding the branch ID, order UUID and a reason label.
 */
package com.evtenix.shopper.android.ui.orders.picking.otheroptions

import com.evtenix.shopper.android.entity.responses.OrderProduct
import com.evtenix.shopper.android.enums.ReplacedReasons
import com.evtenix.shopper.domain.usecase.order.GetBranchIDUseCase

internal suspend inline fun OtherOptionsPresenter.trackReplaceProductEvent(
    previousProduct: OrderProduct?,
    orderProduct: OrderProduct?,
    reason: String?
) {
    val user = getBranchIDUseCase.execute(GetBranchIDUseCase.Params(orderId))

    tracker.trackReplaceProductEvent(
        orderUUID = providesGetOrderUUIDUseCase.execute(orderId),
        branchId = user.fold(
            {
                // Both branches of the fold yield branchID; only this one logs.
                customLogger.log("OtherOptionsPresenter getOrderUUIDUseCase null")
                it.branchID
            },
            { it.branchID }
        ),
        productId = previousProduct?.productDetails?.id.toString(),
        productName = previousProduct?.productDetails?.name,
        replacementProductId = orderProduct?.productDetails?.id.toString(),
        replacementProductName = orderProduct?.productDetails?.name,
        reason = when (reason) {
            // The reason is matched against enum constant names. For example,
            // "COULD_NOT_FIND_ITEM" maps to "Out Of Stock". Any other value, including null, sends
            // null.
            ReplacedReasons.COULD_NOT_FIND_ITEM.name -> "Out Of Stock"
            ReplacedReasons.CLIENT_CHANGED_HIS_MIND.name -> "Changed Mind"
            else -> null
        }
    )
}

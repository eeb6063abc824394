/*
 * Sends a refund-product tracking event: it looks up the branch ID, reads the old order product's
 * name and ID through a callback, and gets the order UUID.
 */
package com.evtenix.shopper.android.ui.orders.picking.otheroptions

import com.evtenix.shopper.domain.usecase.order.GetBranchIDUseCase

internal suspend inline fun OtherOptionsPresenter.trackRefundProduct() {
    val user = getBranchIDUseCase.execute(GetBranchIDUseCase.Params(orderId))
    var productName: String? = null
    var productId: String? = null

    // The tracker reads these two variables after this call, so if the callback has not run by
    // then, both stay null.
    getOldOrderProductUseCase.execute(orderProductId) {
        productName = it?.productDetails?.name
        // A null id becomes the text "null" here.
        productId = it?.productDetails?.id.toString()
    }

    tracker.trackRefundProductEvent(
        orderUUID = providesGetOrderUUIDUseCase.execute(orderId),
        branchId = user.fold(
            {
                customLogger.log("OtherOptionsPresenter getOrderUUIDUseCase null")
                it.branchID
            },
            { it.branchID }
        ),
        productId = productId,
        productName = productName
    )
}

/*
 * Sends an edit-alternatives tracking event for the presenter's order, looking up the branch ID
 * and order UUID from orderId before calling the tracker.
 */
package com.evtenix.shopper.android.ui.orders.picking.otheroptions

import com.evtenix.shopper.domain.usecase.order.GetBranchIDUseCase

internal suspend inline fun OtherOptionsPresenter.trackEditAlternativesEvent(
    alternative: ProductAlternativeModel?
) {
    val user = getBranchIDUseCase.execute(GetBranchIDUseCase.Params(orderId))

    tracker.trackEditAlternativesEvent(
        orderUUID = providesGetOrderUUIDUseCase.execute(orderId),
        branchId = user.fold(
            {
                // Both branches of the fold yield branchID; only the first also logs.
                customLogger.log("OtherOptionsPresenter getOrderUUIDUseCase null")
                it.branchID
            },
            { it.branchID }
        ),
        productId = alternative?.productDetails?.id.toString(),
        productName = alternative?.productDetails?.name,
        originalProductId = alternative?.originalProductId.toString()
    )
}

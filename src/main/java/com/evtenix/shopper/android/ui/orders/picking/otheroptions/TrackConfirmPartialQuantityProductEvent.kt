/*
 * Collects the branch id, order UUID and original product details through the presenter's use
 * cases, then sends them with the selected suggestion's quantity as a partial-quantity
 * confirmation tracking event.
 */
package com.evtenix.shopper.android.ui.orders.picking.otheroptions

import com.evtenix.shopper.domain.usecase.order.GetBranchIDUseCase
import com.evtenix.shopper.logic.model.product.OldOrderProduct
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.trackConfirmPartialQuantityProductEvent(presenter: OtherOptionsPresenter) {
    val params = GetBranchIDUseCase.Params(presenter.orderId)

    val branchEither = presenter.getBranchIDUseCase.execute(params)

    // Set only inside the callback below, so they stay null unless it runs before the tracker
    // call.
    var originalProductQuantity: String? = null
    var productName: String? = null
    var productId: String? = null
    presenter.getOldOrderProductUseCase.execute(
        presenter.orderProductId, { product: OldOrderProduct? ->
            originalProductQuantity = product?.quantity.toString()
            productName = product?.productDetails?.name
            productId = product?.productDetails?.id.toString()
        }
    )

    presenter.tracker.trackConfirmPartialQuantityProductEvent(
        presenter.providesGetOrderUUIDUseCase.execute(presenter.orderId),
        branchEither.fold(
            {
                // Both branches pass branchID, and this branch also logs a message first.
                presenter.customLogger.log("OtherOptionsPresenter getOrderUUIDUseCase null")
                it.branchID
            },
            {
                it.branchID
            }
        ),
        productId,
        productName,
        presenter.selectedAlternative.suggestion?.quantity.toString(),
        originalProductQuantity
    )
}

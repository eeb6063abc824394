/*
 * Starts a picking order by marking it as picking-shopping with the instructions already read,
 * then loading its details and navigating to them. The view stays hidden during this chain and is
 * shown again only when a step fails or no order UUID is found; on success the navigator takes
 * over instead. Each step runs in presenterScope and folds its result, with the first lambda
 * handling the error. A separate call reports the accepted-order display event with the branch ID.
 */
package com.evtenix.shopper.android.ui.orders.start

import com.mimerix.shoppers.android.analytic.Tracker
import com.evtenix.shopper.android.domain.orderinstructions.OrderInstructionDataSource
import com.evtenix.shopper.android.enums.OrderStatuses
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.ui.base.BasePresenter
import com.evtenix.shopper.android.utils.ktx.presenterScope
import com.evtenix.shopper.commons.CustomLogger
import com.evtenix.shopper.domain.usecase.order.GetBranchIDUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderDetailsUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase
import com.evtenix.shopper.logic.usecase.order.MarkPickingShoppingUseCase
import kotlinx.coroutines.launch

/**
 * customLogger defaults to null, in which case the log line in trackDisplayAcceptedOrder is
 * skipped.
 */
class StartOrderPresenter(
    val orderId: String,
    val orderUuid: String?,
    val navigator: StartOrderContract.Navigator,
    private val getOrderUUIDUseCase: GetOrderUUIDUseCase,
    private val markPickingShoppingUseCase: MarkPickingShoppingUseCase,
    private val getOrderDetailsUseCase: GetOrderDetailsUseCase,
    private val tracker: Tracker,
    private val getBranchIDUseCase: GetBranchIDUseCase,
    private val customLogger: CustomLogger? = null
) : BasePresenter<StartOrderContract.View>(),
    StartOrderContract.Presenter {

    override fun startOrderRequest() {
        view?.hideUI()
        // Copies the read instruction IDs for this order's picking-shopping state into a new list
        // before the coroutine starts.
        val readOrderInstructionsIDs = ArrayList(
            OrderInstructionDataSource.getReadInstructionsIdentifiers(
                orderId,
                OrderTypes.PICKING,
                OrderStatuses.PICKING_SHOPPING
            )
        )
        // Falls back to looking up the UUID when none was supplied
        val uuid = orderUuid ?: getOrderUUIDUseCase.execute(orderId)
        // With no UUID the request ends quietly: the UI comes back but no error is shown.
        uuid?.let { orderUuidNotNull ->
            presenterScope.launch {
                val result =
                    markPickingShoppingUseCase.execute(
                        MarkPickingShoppingUseCase.Params(
                            orderUuidNotNull,
                            readOrderInstructionsIDs
                        )
                    )
                result.fold({
                    view?.showUI()
                    view?.showError(it)
                }, {
                    // Details are fetched only after marking succeeds, reusing the same resolved
                    // UUID.
                    getOrderDetails(orderId, orderUuidNotNull)
                })
            }
        } ?: run { view?.showUI() }
    }

    override fun trackDisplayAcceptedOrder() {
        presenterScope.launch {
            val result = getBranchIDUseCase.execute(GetBranchIDUseCase.Params(orderId))
            // Both fold branches yield branchID, so the event is sent whichever way the lookup
            // ends; only the first branch also logs.
            tracker.trackDisplayAcceptedOrderEvent(
                getOrderUUIDUseCase.execute(orderId),
                result.fold({
                    customLogger?.log("StartOrderPresenter getOrderUUIDUseCase null")
                    it.branchID
                }, {
                    it.branchID
                })
            )
        }
    }

    private fun getOrderDetails(orderId: String, orderUuidNotNull: String) {
        presenterScope.launch {
            val result = getOrderDetailsUseCase.execute(
                GetOrderDetailsUseCase.Params(
                    orderId,
                    orderUuidNotNull
                )
            )
            result.fold({
                view?.showUI()
                view?.showError(it)
            }, {
                // The position is sent before navigating away to the order details.
                view?.sendPositionToService()
                navigator.goToOrderDetails(orderId)
            })
        }
    }
}

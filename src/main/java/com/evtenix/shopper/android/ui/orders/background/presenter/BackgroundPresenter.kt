/*
 * Decides whether an order needs loading, then loads it. `onOrderIdReceived` first looks up the
 * order status by UUID. If a status comes back, the view gets an empty list. Otherwise the order
 * summary is fetched by id, and on success `getOrders` runs. `getOrders` tells the view to start
 * tracking and report a location, then loads orders through the repository. The `isAlreadyLoading`
 * flag lets only one load run at a time.
 */
package com.evtenix.shopper.android.ui.orders.background.presenter

import com.evtenix.shopper.android.domain.usecase.ResetRecentOrderListenersUseCase
import com.evtenix.shopper.android.entity.responses.OrderResponse
import com.evtenix.shopper.android.enums.OrderStatuses
import com.evtenix.shopper.android.injection.OrderExtRepository
import com.evtenix.shopper.android.injection.command.FetchOrderCommand
import com.evtenix.shopper.android.ui.base.BasePresenter
import com.evtenix.shopper.android.ui.orders.background.contract.BackgroundContract
import com.evtenix.shopper.logic.usecase.order.FetchOrderSummaryUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderStatusUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase

class BackgroundPresenter(
    private val getOrderUUIDUseCase: GetOrderUUIDUseCase,
    private val getOrderStatusUseCase: GetOrderStatusUseCase,
    private val fetchOrderSummaryUseCase: FetchOrderSummaryUseCase,
    private val resetRecentOrderListenersUseCase: ResetRecentOrderListenersUseCase,
    private val orderExtRepository: OrderExtRepository
) : BasePresenter<BackgroundContract.View>(), BackgroundContract.Presenter {

    /**
     * Set just before a load starts and cleared in both repository callbacks. A second `getOrders`
     * call while a load is pending still triggers tracking and location, but starts no extra load.
     */
    private var isAlreadyLoading = false

    override fun onOrderIdReceived(orderId: String?, orderUuid: String?) {
        // With a null UUID no use case runs and the view gets no callback.
        if (orderUuid != null) {
            getOrderStatusUseCase.with(orderUuid)
                    .execute(onComplete = { statuses: OrderStatuses? ->
                        if (statuses != null)
                            view?.onOrdersSuccess(ArrayList())
                        else
                            orderId?.let {
                                // Reached only when no status came back and `orderId` is not null.
                                // A null `orderId` leaves the view with no callback.
                                fetchOrderSummaryUseCase.execute(
                                        params = FetchOrderSummaryUseCase.Params(it),
                                        onSuccess = { getOrders() },
                                        onError = {
                                            view?.showGenericError()
                                        }
                                )
                            }
                    })
        }
    }

    private fun getOrders() {
        view?.run {
            startTracking()
            reportNiceLocation()
        }

        if (isAlreadyLoading)
            return

        isAlreadyLoading = true

        // Recent order listeners are reset only when the guard lets a new load through.
        resetRecentOrderListenersUseCase.execute()
        // The current view, which may be null, is handed to the repository together with a new
        // `FetchOrderCommand` on every load.
        orderExtRepository.getOrders(view, object : OrderExtRepository.OrderHandler {
            override fun onSuccess(orders: List<OrderResponse>) {
                // The flag is cleared before notifying the view, so a view reacting here can start
                // a new load.
                isAlreadyLoading = false
                view?.onOrdersSuccess(orders)
            }

            override fun onFailure() {
                isAlreadyLoading = false
                view?.onOrdersFailed()
            }
        }, FetchOrderCommand())
    }
}

/*
 * Declares the two sides of a screen that loads orders in the background. The view receives a
 * generic error, requests to start tracking and to report a location, and the order load result as
 * success with a list or as a failure. The presenter takes an order id and an order UUID.
 * `createPresenter` builds a `BackgroundPresenter` from use cases supplied by the domain module
 * injector, plus one chat use case.
 */
package com.evtenix.shopper.android.ui.orders.background.contract

import com.evtenix.chat.core.di.ChatInjector
import com.evtenix.shopper.android.entity.responses.OrderResponse
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.injection.OrderExtRepository
import com.evtenix.shopper.android.ui.base.MvpPresenter
import com.evtenix.shopper.android.ui.base.MvpView
import com.evtenix.shopper.android.ui.orders.background.presenter.BackgroundPresenter

interface BackgroundContract {

    interface View : MvpView {

        fun showGenericError()

        fun startTracking()

        fun reportNiceLocation()

        fun onOrdersSuccess(orders: List<OrderResponse>)

        fun onOrdersFailed()
    }

    interface Presenter : MvpPresenter<View> {

        /**
         * Both ids are nullable. `BackgroundPresenter` does nothing when `orderUuid` is null.
         */
        fun onOrderIdReceived(orderId: String?, orderUuid: String?)

        companion object {
            fun createPresenter(): Presenter {
                val injector = Injection.getDomainModuleInjector()
                // The injector is asked for the order UUID use case twice, once for the presenter
                // and once for the repository. The repository also receives the room, chat room
                // and order issues use cases.
                return BackgroundPresenter(injector.providesGetOrderUUIDUseCase(),
                        injector.providesGetOrderStatusUseCase(),
                        injector.providesFetchOrderSummaryUseCase(),
                        injector.providesResetRecentOrderListenersUseCase(),
                        OrderExtRepository.getInstance(injector.providesGetOrderUUIDUseCase(), injector.providesGetRoomUseCase(),
                                ChatInjector.provideUnsubscribeFromRoomUseCase(),
                                injector.providesFetchAndSaveChatRoomIdUseCase(),
                                injector.providesInsertOrderIssuesTaskUseCase(),
                                injector.providesDeleteOrderIssuesCategoriesUseCase()))
            }
        }
    }
}

/*
 * Declares the MVP contract for a pool of deliveries, plus a factory that wires up its presenter.
 * The presenter fetches or refreshes a pool's orders by key, remembers the last opened order id,
 * exposes the active order and answers UI questions about the branch button. The view gets
 * started, success and failure callbacks for the pool load, and started and success callbacks for
 * a single order.
 */
package com.evtenix.shopper.android.ui.orders.delivery.pool

import com.evtenix.shopper.android.entity.responses.OrderResponse
import com.evtenix.shopper.android.entity.responses.OrderStoreBranchResponse
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.ui.base.MvpPresenter
import com.evtenix.shopper.android.ui.base.MvpView
import com.evtenix.shopper.android.utils.FirebaseUtils

import java.util.ArrayList

interface PoolDeliveryContract {

    interface Presenter : MvpPresenter<View> {

        fun areAllOrdersReadyToGo(): Boolean

        fun saveLastOrderIdOpen(orderId: String)

        fun getDeliveries(poolKey: String)

        fun refreshDeliveryOrders(poolKey: String)

        fun getActiveOrder(): OrderResponse?

        fun shouldEnableStoreMapPin(): Boolean

        fun shouldShowGoToBranchButton(): Boolean

        fun getOrderDetails(order: OrderResponse)
        companion object {
            // Builds a PoolDeliveriesPresenter from the domain module injector's use cases, the
            // content resolver wrapper and the FirebaseUtils instance; the arguments must stay in
            // the constructor's order.
            fun createPresenter(): PoolDeliveriesPresenter {
                val contentResolverWrapper = Injection.getContentResolverWrapper()
                val saveLastOrderIdOpenUseCase = Injection.getDomainModuleInjector()
                    .providesSaveLastOrderIdOpenUseCase()
                val getLocalOrderAndProductsUseCase = Injection.getDomainModuleInjector()
                    .providesLocalOrderAndProductsUseCase()
                val saveCustomerDataUseCase = Injection.getDomainModuleInjector()
                    .provideSaveCustomerData()
                val getOrderDetailsUseCase = Injection.getDomainModuleInjector()
                    .providesGetOrderDetailsUseCase()
                val firebaseUtils = FirebaseUtils.getInstance()

                return PoolDeliveriesPresenter(
                    contentResolverWrapper,
                    saveLastOrderIdOpenUseCase,
                    getLocalOrderAndProductsUseCase,
                    saveCustomerDataUseCase,
                    getOrderDetailsUseCase,
                    firebaseUtils,
                )
            }
        }
    }

    interface View : MvpView {
        fun onDeliveryStarted()
        fun onDeliverySuccess(order: OrderResponse)
        fun onDeliveriesStarted()
        /**
         * storeBranch may be null, while the order list is always passed.
         */
        fun onDeliveriesSuccess(storeBranch: OrderStoreBranchResponse?, orders: ArrayList<OrderResponse>)
        fun onDeliveriesFailed(userError: UserError)
        fun notSoFast()
    }
}

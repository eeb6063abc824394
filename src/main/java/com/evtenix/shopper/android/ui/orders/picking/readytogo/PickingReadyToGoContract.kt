/*
 * Declares the three roles of this screen's MVP split: a View that toggles the UI and shows
 * errors, a Navigator that opens start-order or order details, and a Presenter that receives the
 * location and analytics events. The Presenter's companion factory pulls the use cases and tracker
 * from Injection and builds a PickingReadyToGoPresenter. It attaches the given navigator before
 * returning, so callers only have to attach a view.
 */
package com.evtenix.shopper.android.ui.orders.picking.readytogo

import com.evtenix.shopper.android.analytics.CustomCrashlyticsLogger
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.ui.base.MvpNavigator
import com.evtenix.shopper.android.ui.base.MvpPresenter
import com.evtenix.shopper.android.ui.base.MvpView
import com.evtenix.shopper.android.ui.orders.picking.readytogo.presenter.PickingReadyToGoPresenter

interface PickingReadyToGoContract {
    interface View : MvpView {
        fun hideUI()
        fun showUI()
        fun showError(userError: UserError)
    }

    interface Navigator : MvpNavigator {
        fun goToStartOrder(orderId: String, orderUuid: String)
        fun goToOrderDetails(orderId: String, orderUuid: String)
    }

    interface Presenter : MvpPresenter<View> {
        /**
         * accuracy comes from the same Location fix as the coordinates; orderUuid may be null
         * because the activity reads it from an optional intent extra.
         */
        fun onPickingReadyToGo(latitude: Double, longitude: Double, accuracy: Float, orderUuid: String?)
        /**
         * Takes the raw string coordinates from the launching intent, and either of them may be
         * null.
         */
        fun sendDisplayNavigationScreen(latitude: String?, longitude: String?)
        fun sendMarkArrivedAtStoreEvent()
        fun attachNavigator(navigator: Navigator)
        fun detachNavigator()

        companion object {
            // Each call builds a new presenter; the navigator is attached here, so any later
            // attachNavigator call from the caller attaches it again.
            fun createPresenter(orderId: String, navigator: Navigator): Presenter {
                val markPickingReadyToGoUseCase =
                    Injection.getDomainModuleInjector().providesMarkPickingReadyToGoUseCase()
                val updateOrderCapabilitiesUseCase =
                    Injection.getDomainModuleInjector().providesUpdateOrderCapabilities()
                val getOrderUUIDUseCase =
                    Injection.getDomainModuleInjector().providesGetOrderUUIDUseCase()
                val getOrderDetailsUseCase =
                    Injection.getDomainModuleInjector().providesGetOrderDetailsUseCase()
                val customLogger = CustomCrashlyticsLogger()
                val tracker = Injection.getTracker()
                // Despite its name, this value holds the branch-id use case, and it is passed as
                // the last constructor argument.
                val getDomainModuleInjector =
                    Injection.getDomainModuleInjector().providesGetBranchIdUseCase()
                return PickingReadyToGoPresenter(
                    orderId,
                    markPickingReadyToGoUseCase,
                    updateOrderCapabilitiesUseCase,
                    getOrderUUIDUseCase,
                    getOrderDetailsUseCase,
                    customLogger,
                    tracker,
                    getDomainModuleInjector
                ).also { it.attachNavigator(navigator) }
            }
        }


    }
}

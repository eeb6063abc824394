/*
 * Declares the start-order screen's view, presenter and navigator roles, and a factory that builds
 * the presenter. The view shows errors, hides and shows its UI, and sends the position to a
 * service. The presenter issues the start request and tracks the accepted-order display.
 * createPresenter wraps the activity in a navigator, takes four use cases and the tracker from the
 * injection layer, creates a crash logger, and passes them with the order id and optional UUID
 * into StartOrderPresenter.
 */
package com.evtenix.shopper.android.ui.orders.start

import com.evtenix.shopper.android.analytics.CustomCrashlyticsLogger
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.ui.base.MvpPresenter
import com.evtenix.shopper.android.ui.base.MvpView

interface StartOrderContract {

    interface View : MvpView {
        fun showError(userError: UserError)
        fun sendPositionToService()
        fun hideUI()
        fun showUI()
    }

    interface Presenter : MvpPresenter<View> {

        fun startOrderRequest()

        fun trackDisplayAcceptedOrder()


        companion object {
            // orderUuid may be null and is passed on as is; the presenter also receives
            // getOrderUUIDUseCase.
            fun createPresenter(startOrderActivity: StartOrderActivity, orderId: String, orderUuid: String?): Presenter {
                val startOrderNavigator = StartOrderNavigator(startOrderActivity)
                val getOrderUUIDUseCase = Injection.getDomainModuleInjector().providesGetOrderUUIDUseCase()
                val markPickingShopperUseCase = Injection.getDomainModuleInjector().providesMarkPickingShoppingUseCase()
                val getOrderDetailsUseCase = Injection.getDomainModuleInjector().providesGetOrderDetailsUseCase()
                val tracker = Injection.getTracker()
                val getBranchIDUseCase = Injection.getDomainModuleInjector().providesGetBranchIdUseCase()
                // Created directly rather than taken from Injection, so each presenter gets a new
                // logger instance.
                val customCrashlyticsLogger = CustomCrashlyticsLogger()
                return StartOrderPresenter(
                        orderId = orderId,
                        orderUuid = orderUuid,
                        navigator = startOrderNavigator,
                        getOrderUUIDUseCase = getOrderUUIDUseCase,
                        markPickingShoppingUseCase = markPickingShopperUseCase,
                        getOrderDetailsUseCase = getOrderDetailsUseCase,
                        tracker = tracker,
                        getBranchIDUseCase = getBranchIDUseCase,
                        customLogger = customCrashlyticsLogger
                )
            }
        }
    }

    interface Navigator {
        fun goToOrderDetails(orderId: String)
    }

}

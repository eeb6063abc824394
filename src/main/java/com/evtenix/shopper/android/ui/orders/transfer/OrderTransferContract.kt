/*
 * Defines the MVP contract for the order hand-off screen. The presenter refreshes the hand-off
 * data, looks up the order UUID and asks for a call. The view receives the hand-off data, driver
 * details, both statuses, retry and error states, and the stages of the call request. The
 * companion factory builds the concrete presenter from the domain injector's use cases and a
 * Crashlytics-backed logger.
 */
package com.evtenix.shopper.android.ui.orders.transfer

import com.evtenix.shopper.android.analytics.CustomCrashlyticsLogger
import com.evtenix.shopper.android.enums.OrderStatuses
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.ui.base.MvpPresenter
import com.evtenix.shopper.android.ui.base.MvpView
import com.evtenix.shopper.logic.model.order.OrderHandOff

interface OrderTransferContract {

    interface Presenter : MvpPresenter<OrderTransferContract.View> {
        fun onUpdateOrder()
        fun getOrderUuidByOrderId(): String?
        fun onCallRequest()

        companion object {
            // Each call builds a new presenter bound to one order id, which it keeps for its whole
            // lifetime.
            fun createPresenter(orderId: String): Presenter {
                val domainModuleInjector = Injection.getDomainModuleInjector()
                return OrderTransferPresenter(
                    orderId,
                    domainModuleInjector.providesFetchHandOffStatusUseCase(),
                    domainModuleInjector.providesGetOrderUUIDUseCase(),
                    domainModuleInjector.providesRequestCallUseCase(),
                    CustomCrashlyticsLogger()
                )
            }
        }
    }

    interface View : MvpView {
        fun updateUI(orderHandOff: OrderHandOff)
        fun hideRetryView()
        fun showRetryView()
        fun showUserError(userError: UserError)
        fun updateShopperImage(photoUrl: String?)
        fun updateName(firstName: String?)
        /**
         * Coordinates are non-null, so the view always receives a concrete position.
         */
        fun updateLocation(locationLatitude: Double, locationLongitude: Double)
        fun updateDeliveryStatus(deliveryStatus: OrderStatuses)
        fun updatePickingStatus(pickingStatus: OrderStatuses)
        fun backToOrderListScreen()
        fun showCallRequested()
        fun showCallRequestFailedDialog(message: String?)
        fun hideRequestCallDialog()
        fun showCallRequestInProgress()
    }
}

/*
 * Defines the two sides of the accept-delivery screen and builds the concrete presenter. The
 * screen calls the presenter with order ids and types. The presenter reports back through View:
 * accept success with its details, errors, order branch data, a map sync, and an optional
 * multiplier. createPresenter is the only place here that chooses the implementation.
 */
package com.evtenix.shopper.android.ui.accept

import com.evtenix.shopper.android.entity.responses.order.DeliveryAcceptedDetails
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.ui.orders.background.model.OrderModel

interface AcceptDeliveryContract {
    /**
     * Extending AcceptPresenter.IAcceptOrder lets the same view also serve the base presenter's
     * accept callbacks, such as onAcceptFailed.
     */
    interface View: AcceptPresenter.IAcceptOrder {
        fun onAcceptDeliverySuccess(orderId: String, orderType: OrderTypes?, deliveryAcceptedDetails: DeliveryAcceptedDetails)
        fun presentError(userError: UserError)
        fun setOrderBranchData(orderModel: OrderModel)
        fun syncMap()
        fun showPickingOrderHelpAndMore()
        fun showMultiplier(multiplier: String)
    }

    interface Presenter {
        fun acceptOrder(orderId: String, delivery: OrderTypes, orderUUID: String)
        fun rejectOrder(orderId: String, delivery: OrderTypes)
        fun retrieveOrder(orderAssignedId: String)
        fun onCreateView(orderId: String, orderType: OrderTypes, modalMode: Boolean)

        companion object {
            // Each call builds a new presenter that holds the given view and a use case taken from
            // the domain injector.
            fun createPresenter(deliveryView: View): Presenter {
                return AcceptDeliveryPresenter(deliveryView, Injection.getDomainModuleInjector().providesGetAcceptOrderInformationUseCase())
            }
        }
    }
}

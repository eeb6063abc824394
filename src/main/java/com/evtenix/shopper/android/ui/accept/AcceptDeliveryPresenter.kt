/*
 * Drives the accept-delivery screen. It sends the acceptance together with the device's last
 * location, loads the order summary, and pushes the results to the view. acceptOrderRequest goes
 * through OrderInstructionDataSource with an OrderCallback. retrieveOrder goes through Repository,
 * which reports back through this presenter's handleOrderModel or handleError. onCreateView loads
 * accept-order information off the main thread to decide whether the picking help option appears.
 */
package com.evtenix.shopper.android.ui.accept

import android.location.Location

import com.evtenix.shopper.android.domain.orderinstructions.OrderInstructionDataSource
import com.evtenix.shopper.android.entity.responses.order.DeliveryAcceptedDetails
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.injection.Repository
import com.evtenix.shopper.android.network.OrderCallback
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.ui.orders.background.model.OrderModel
import com.evtenix.shopper.android.utils.Utils
import com.evtenix.shopper.logic.usecase.order.GetAcceptOrderInformationUseCase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit.RetrofitError
import retrofit.client.Response

class AcceptDeliveryPresenter(
    private val deliveryView: AcceptDeliveryContract.View,
    private val getAcceptOrderInformationUseCase: GetAcceptOrderInformationUseCase
) : AcceptPresenter(deliveryView), AcceptDeliveryContract.Presenter, Repository.OrderSummaryResponseHandler {

    override fun acceptOrderRequest(orderId: String, orderUuid: String, orderType: OrderTypes?, lastLocation: Location) {
        // The backend receives the order UUID plus the latitude, longitude and accuracy of
        // lastLocation, not the numeric orderId.
        OrderInstructionDataSource.deliveryAccepted(orderUuid, lastLocation.latitude, lastLocation.longitude, lastLocation.accuracy, object : OrderCallback<DeliveryAcceptedDetails>(deliveryView) {
            override fun failure(error: RetrofitError) {
                // The base callback's failure handling runs first, and only then is the view told
                // that accepting failed.
                super.failure(error)
                deliveryView.onAcceptFailed()
            }

            override fun success(deliveryAcceptedDetails: DeliveryAcceptedDetails, response: Response?) {
                // App capabilities are sent for the accepting-flow order UUID from the response,
                // before the view learns of the success.
                Injection.getDomainModuleInjector().providesSendAppCapabilities().execute(
                    deliveryAcceptedDetails.acceptingFlowOrder.uuid
                )
                deliveryView.onAcceptDeliverySuccess(orderId, orderType, deliveryAcceptedDetails)
            }
        })
    }

    override fun retrieveOrder(orderAssignedId: String) {
        // Passing this as the handler means the result arrives in handleOrderModel or handleError
        // below.
        Repository.getInstance().retrieveOrderSummaryById(orderAssignedId, this)
    }

    override fun onCreateView(orderId: String, orderType: OrderTypes, modalMode: Boolean) {
        // Each call starts a new scope on the main dispatcher, so the view calls after withContext
        // happen on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            // The use case runs on the IO dispatcher, and its result is handed back to the
            // main-thread coroutine.
            val orderInfo = withContext(Dispatchers.IO) {
                getAcceptOrderInformationUseCase.execute(GetAcceptOrderInformationUseCase.Params(orderId, orderType))
            }
            // The help-and-more option appears only outside modal mode, and only when the use case
            // returned information; a null result shows nothing.
            if (!modalMode && orderInfo != null) {
                deliveryView.showPickingOrderHelpAndMore()
            }
        }
    }

    override fun handleOrderModel(orderSummary: OrderModel) {
        deliveryView.setOrderBranchData(orderSummary)
        // The multiplier is shown only when it is neither null nor empty; otherwise the view's
        // multiplier display is left untouched.
        if (Utils.checkStringNotNullOrEmpty(orderSummary.multiplier)) {
            deliveryView.showMultiplier(orderSummary.multiplier)
        }
        // The map sync comes after the branch data is set, so the map sees the new order.
        deliveryView.syncMap()
    }

    override fun handleError(userError: UserError) {
        deliveryView.presentError(userError)
    }
}

/*
 * Loads the hand-off state for one order and asks for a call between picker and driver, passing
 * the results to the attached view. Both actions first resolve the order's UUID from the stored
 * order id. If that returns null, a refresh does nothing, and a call request only reports an error
 * to the logger. The use cases answer through success and error callbacks. Every view call goes
 * through the nullable view reference, so nothing is shown while no view is set.
 */
package com.evtenix.shopper.android.ui.orders.transfer

import android.util.Log
import com.evtenix.shopper.android.enums.CallOptions
import com.evtenix.shopper.android.ui.base.BasePresenter
import com.evtenix.shopper.android.utils.ktx.presenterScope
import com.evtenix.shopper.commons.CustomLogger
import com.evtenix.shopper.logic.model.order.OrderHandOff
import com.evtenix.shopper.logic.usecase.communication.RequestCallUseCase
import com.evtenix.shopper.logic.usecase.order.FetchHandOffStatusUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch

class OrderTransferPresenter(
    private val orderId: String,
    private val fetchHandOffStatusUseCase: FetchHandOffStatusUseCase,
    private val getOrderUUIDUseCase: GetOrderUUIDUseCase,
    private val requestCallUseCase: RequestCallUseCase,
    private val customLogger: CustomLogger? = null
) : BasePresenter<OrderTransferContract.View>(), OrderTransferContract.Presenter {

    override fun onUpdateOrder() {
        // The UUID lookup runs inside the coroutine, before the use case is started.
        presenterScope.launch {
            getOrderUuidByOrderId()?.let {
                fetchHandOffStatusUseCase.execute(
                    FetchHandOffStatusUseCase.Params(it),
                    { orderHandOff ->
                        if (orderHandOff != null) {
                            // A null hand-off without an error shows only the retry view, with no
                            // error message.
                            view?.hideRetryView()
                            updateInformation(orderHandOff)
                            updateUI(orderHandOff)
                        } else {
                            view?.showRetryView()
                        }
                    },
                    { error ->
                        FirebaseCrashlytics.getInstance().log(error.message.toString())
                        // The error is sent to Crashlytics first; the user then sees both the
                        // error and the retry option.
                        view?.showUserError(error)
                        view?.showRetryView()
                    }
                )
            }
        }
    }

    private fun updateUI(orderHandOff: OrderHandOff) {
        view?.updateUI(orderHandOff)
    }

    private fun updateInformation(orderHandOff: OrderHandOff) {
        (orderHandOff.driver)?.let { driver ->
            view?.updateShopperImage(driver.profilePictureUrl)
            view?.updateName(driver.firstName)
            view?.updateLocation(driver.locationLatitude, driver.locationLongitude)
            view?.updateDeliveryStatus(orderHandOff.deliveryStatus)
            view?.updatePickingStatus(orderHandOff.pickingStatus)
        }
    }

    /**
     * The UUID is looked up again on every call and is not cached.
     */
    override fun getOrderUuidByOrderId(): String? = getOrderUUIDUseCase.execute(orderId)

    override fun onCallRequest() {
        view?.showCallRequestInProgress()
        getOrderUuidByOrderId()?.let { orderUuid ->
            requestCallUseCase.execute(
                RequestCallUseCase.Params(
                    orderUuid,
                    CallOptions.PICKER_DRIVER
                ),
                {
                    // Both outcomes close the request dialog before showing their result.
                    view?.hideRequestCallDialog()
                    view?.showCallRequested()
                },
                { e ->
                    view?.hideRequestCallDialog()
                    view?.showCallRequestFailedDialog(e.message)
                }
            )
        } ?: customLogger?.run {
            // Thrown only to report a stack trace for the missing order
            try {
                throw RuntimeException()
            } catch (e: Exception) {
                // Logs at error level, using the class's simple name as the tag.
                this.log(Log.ERROR, OrderTransferPresenter::class.java.simpleName, "An order was expected.")
                this.logException(e)
            }
        }
    }
}

/*
 * Drives the identity-verification step of a delivery. It stores a verification date, and a
 * signature when one is needed, for an order, and it asks the repository whether the order has
 * samplings so it can pick which button the view shows. It also finishes the delivery. Storing and
 * finishing both resolve the order's uuid through getOrderUUID, which logs any failure to
 * Crashlytics and returns an empty string. Finishing runs in a fixed order: hide the UI, remember
 * orderId, launch the verification updates, then call Repository.finishDelivery. The repository
 * answers through handlerFinishDeliverySuccess or handlerError.
 */
package com.evtenix.shopper.android.ui.orders.delivery.verifyidentity.presenter

import com.evtenix.shopper.android.injection.AsyncTaskManager
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.injection.OrderRepository
import com.evtenix.shopper.android.injection.Repository
import com.evtenix.shopper.android.interfaces.OnAsyncTaskFinished
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.ui.base.BasePresenter
import com.evtenix.shopper.android.ui.orders.delivery.verifyidentity.VerifyIdentityContract
import com.evtenix.shopper.android.utils.PusherUtils
import com.evtenix.shopper.android.utils.ktx.presenterScope
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase
import com.evtenix.shopper.logic.usecase.order_verification.date_verification.InsertDateVerificationUseCase
import com.evtenix.shopper.logic.usecase.order_verification.date_verification.UpdateDateVerificationUseCase
import com.evtenix.shopper.logic.usecase.order_verification.signature.InsertSignatureUseCase
import com.evtenix.shopper.logic.usecase.order_verification.signature.UpdateSignatureUseCase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch

class VerifyIdentityPresenter(private val asyncTaskManager: AsyncTaskManager,
                              private val insertSignatureUseCase: InsertSignatureUseCase,
                              private val insertDateVerificationUseCase: InsertDateVerificationUseCase,
                              private val updateSignatureUseCase: UpdateSignatureUseCase,
                              private val updateDateVerificationUseCase: UpdateDateVerificationUseCase,
                              private var getOrderUuidUseCase: GetOrderUUIDUseCase)
    : BasePresenter<VerifyIdentityContract.View>(), VerifyIdentityContract.Presenter, Repository.HasOrderSamplingsHandler,
  Repository.FinishDeliveryHandler {

    /**
     * Set only by finishDeliveringOrderRequest and read later in handlerFinishDeliverySuccess, so
     * it stays null until a finish request has been made.
     */
    private var orderId: String? = null

    override fun hasOrderSamplings(orderId: String) {
        // Passing this as the handler means the answer arrives later through
        // handleHasOrderSamplings, not as a return value.
        Repository.getInstance().hasOrderSamplings(orderId, this)
    }

    override fun storeIdentityResources(dateOnIdentification: String, signaturePath: String, orderId: String) {
        // A failed lookup comes back as an empty string, which skips both inserts below; nothing
        // is stored, and the view is told with an error.
        val uuid = getOrderUUID(orderId)

        // isBlank also rejects a uuid made only of whitespace, not just the empty failure value.
        if (!uuid.isBlank()) {
            presenterScope.launch {
                // The signature is only stored when a signature file is actually needed
                if (signaturePath != "NO_SIGNATURE_FILE_NEEDED") {
                    val params = InsertSignatureUseCase.Params(signaturePath, orderId, uuid)

                    insertSignatureUseCase.execute(params)
                }

                // The date row is inserted whether or not a signature was stored, and it runs in
                // the same coroutine after the signature step.
                val params = InsertDateVerificationUseCase.Params(dateOnIdentification, orderId, uuid)

                insertDateVerificationUseCase.execute(params)
            }
        } else {
            view?.showError(UserError(UserError.Type.UNHANDLED))
        }
    }

    private fun getOrderUUID(orderId: String): String {
        try {
            // The !! turns a null lookup result into a thrown exception inside the try. So a null
            // result and a thrown lookup both end in the catch and return an empty string.
            return getOrderUuidUseCase.execute(orderId)!!.toString()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log("No order found")
            FirebaseCrashlytics.getInstance().log("Current shopper Id: ${Injection.getShopperPreferences().shopperId}")
            // The interpolated orderId here is the method parameter, which shadows the class
            // field.
            FirebaseCrashlytics.getInstance().log("Current orderId in class field: $orderId")
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        return ""
    }

    override fun finishDeliveringOrderRequest(orderId: String) {
        // The UI is hidden before the uuid lookup, so each early exit has to bring it back, which
        // the failure branch does through handlerError.
        if (isViewAttached()) {
            view?.hideUI()
        }

        this.orderId = orderId

        // A failed lookup restores the hidden UI through handlerError and stops before the delivery
        // is finished.
        val uuid = getOrderUUID(orderId)
        if (uuid.isBlank()) {
            handlerError(null)
            return
        }

        // The updates run in a launched coroutine, so finishDelivery below is called without
        // waiting for them.
        updateOrderVerificationResources(orderId, uuid)

        // The outcome comes back through handlerFinishDeliverySuccess or handlerError, because
        // this presenter is passed as the handler.
        Repository.getInstance().finishDelivery(uuid, orderId, this, view)
    }

    private fun updateOrderVerificationResources(orderId: String, uuid: String) {
        presenterScope.launch {
            // The signature rows are matched by the order uuid.
            val params = UpdateSignatureUseCase.Params(uuid)

            updateSignatureUseCase.execute(params)

            // Unlike the signature update, the date verification update is keyed by orderId.
            val dateVerificationParams = UpdateDateVerificationUseCase.Params(orderId)

            updateDateVerificationUseCase.execute(dateVerificationParams)
        }
    }

    /**
     * true shows the continue button and false shows the finish-trip button. Nothing happens when
     * no view is attached.
     */
    override fun handleHasOrderSamplings(hasOrderSamplings: Boolean) {
        if (isViewAttached()) {
            if (hasOrderSamplings) {
                view?.showContinueButton()
            } else {
                view?.showFinishTripButton()
            }
        }
    }

    override fun handlerFinishDeliverySuccess() {
        if (isViewAttached()) {
            view?.removeOrderVerificationInfo()
        }

        // This relies on the orderId field stored by finishDeliveringOrderRequest. The uuid is
        // looked up again through OrderRepository once the task finishes.
        asyncTaskManager.executeFinishDeliveryTask(orderId, object : OnAsyncTaskFinished {
            override fun onFinished() {
                val uuid = OrderRepository.getInstance().getUUID(orderId)

                // Both subscriptions for the uuid are dropped before the view is closed.
                PusherUtils.unsubscribeToOrderUUID(uuid)

                PusherUtils.unsubscribeToOrderInstructionsUpdates(uuid)

                if (isViewAttached()) {
                    view?.closeView()
                }
            }
        })
    }

    /**
     * A null userError, as sent after a failed uuid lookup, only restores the UI. NETWORK gets its
     * own message, and every other type goes to showError.
     */
    override fun handlerError(userError: UserError?) {
        if (isViewAttached()) {
            view.showUI()

            userError?.let {
                when (it.type) {
                    UserError.Type.NETWORK -> view?.showNetworkError()
                    else -> view?.showError(it)
                }
            }
        }
    }
}

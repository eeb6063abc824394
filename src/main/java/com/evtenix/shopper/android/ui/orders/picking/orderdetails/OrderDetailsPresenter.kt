/*
 * Coordinates the end of picking for one order: deciding whether to offer replacement
 * alternatives, synchronizing, then sending suggestions for customer review. The capability gate
 * set by checkCapabilities decides whether onPickingFinished shows the send-or-skip options or
 * goes straight to synchronization. Skipping asks for a reason and reports it before
 * synchronizing. Each successful synchronization ends in sendReplaceAlternatives, which moves to
 * the waiting-review screen for some statuses. Tracking events run in presenterScope and resolve
 * the order UUID and branch ID at send time.
 */
package com.evtenix.shopper.android.ui.orders.picking.orderdetails

import com.mimerix.shoppers.android.analytic.Tracker
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.ui.base.BasePresenter
import com.evtenix.shopper.android.ui.orders.picking.Synchronizable
import com.evtenix.shopper.android.utils.ktx.presenterScope
import com.evtenix.shopper.commons.CustomLogger
import com.evtenix.shopper.commons.CustomerReviewStatus
import com.evtenix.shopper.domain.usecase.order.GetBranchIDUseCase
import com.evtenix.shopper.logic.usecase.communication.SendReplaceSuggestionsToReviewUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderCapabilitiesAndConsiderationsUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase
import com.evtenix.shopper.logic.usecase.order.HasAlternativesToSendUseCase
import com.evtenix.shopper.logic.usecase.order.SkipSendingReplacementAlternativesUseCase

import kotlin.properties.Delegates

import kotlinx.coroutines.launch

class OrderDetailsPresenter(
    view: OrderDetailsContract.View,
    private val navigator: OrderDetailsContract.Navigator,
    private val orderId: String,
    private val sendReplaceSuggestionsToReviewUseCase: SendReplaceSuggestionsToReviewUseCase,
    private val getOrderUUIDUseCase: GetOrderUUIDUseCase,
    private val getOrderCapabilitiesAndConsiderationsUseCase: GetOrderCapabilitiesAndConsiderationsUseCase,
    private val skipSendingReplacementAlternativesUseCase: SkipSendingReplacementAlternativesUseCase,
    private val hasAlternativesToSendUseCase: HasAlternativesToSendUseCase,
    private val tracker: Tracker,
    private val getBranchIDUseCase: GetBranchIDUseCase,
    private val customLogger:CustomLogger
) : BasePresenter<OrderDetailsContract.View>(view),
    OrderDetailsContract.Presenter,
    Synchronizable {

    private var isTotallyCompleted = false


    // Alternatives are only offered when the customer can be reached by chat
    private var canChatCustomer: Boolean by Delegates.observable(true){
        // Copies every new value into canCustomerReceiveAlternatives, so the gate follows the
        // latest capability result.
        _, _, newValue -> canCustomerReceiveAlternatives = newValue
    }
    /**
     * Read by onPickingFinished, and stays true until checkCapabilities reports that chat is
     * unavailable.
     */
    private var canCustomerReceiveAlternatives = true

    override fun synchronize(orderId: String){
        // The qualified super call runs the default synchronize from Synchronizable.
        super<Synchronizable>.synchronize(orderId)
    }

    override fun checkCapabilities() {
        getOrderCapabilitiesAndConsiderationsUseCase.execute(GetOrderCapabilitiesAndConsiderationsUseCase.GetCapabilitiesParam(orderId, OrderTypes.PICKING)){ result ->
            result.first?.let {
                view?.setCallCustomerTextInContinueButton(it.canCallCustomer)
                canChatCustomer = it.canChatCustomer

            } ?: run {
                view?.setCallCustomerTextInContinueButton(false)
            }
        }
    }

    private fun sendReplaceAlternatives(){
        view?.hideUI()
        // The UUID is needed for navigation, so a missing one throws IllegalStateException instead
        // of defaulting.
        val uuid = getOrderUUIDUseCase.execute(orderId) ?: throw IllegalStateException("An uuid was required")
        sendReplaceSuggestionsToReviewUseCase.execute(orderId,
            onSuccess = {
                trackSendAlternativesEvent()
                when(it.status){
                // Only these three statuses navigate; any other status does nothing further here.
                CustomerReviewStatus.WAITING, CustomerReviewStatus.EXPIRED, CustomerReviewStatus.FINISHED -> navigator.goToWaitingReview(orderId, uuid,ReviewStatusModel.map(it))
                else -> {}
            }},
            onError ={
                view?.handleUserError(it)
                view?.showUI()
            })
    }

    override fun onPickingFinished(){
        view?.hideUI()
        hasAlternativesToSendUseCase.with(orderId).execute(
            onComplete = { hasToSent ->
                if(canCustomerReceiveAlternatives && hasToSent){
                    view?.displaySendingAlternativesOptions()
                    view?.enableClick()
                    view?.showUI()
                }else{
                    performSynchronization()
                }
            })
    }


    override fun performSynchronization() {
        synchronize(orderId)
    }

    override fun displayError(numberOfPendingTasks: Int, reason: String?, onRetryFunction: () -> Unit, onCanceledFunction: () -> Unit) {
        // Passes the retry and cancel callbacks through unchanged, so the view decides which one
        // runs.
        view?.displaySynchronizationError(numberOfPendingTasks, reason, onRetryFunction, onCanceledFunction)
    }

    override fun onSynchronizationSucceded() {
       // Runs after every successful synchronization, whether it began from onPickingFinished,
       // onSendAlternatives or a confirmed skip.
       sendReplaceAlternatives()
    }



    override fun onSyncrhonizationCanceled() {
        // Restores interaction so the shopper can try finishing again.
        view?.enableClick()
        view?.showUI()
    }

    override fun onSendAlternatives() {
        view?.hideUI()
        performSynchronization()
    }

    override fun onSelectedSkipSending() {
        // The flow continues in onConfirmedReason once the view returns the entered reason.
        view?.displayReasonInput()
    }

    override fun onConfirmedReason(reason: String) {
        view?.hideUI()
        // Unlike sendReplaceAlternatives, a missing UUID falls back to an empty string here
        // instead of throwing.
        val uuid = getOrderUUIDUseCase.execute(orderId)?:""
        // Success is tracked and then synchronized; failure is tracked with isSuccess false and
        // reported to the view, without synchronizing.
        skipSendingReplacementAlternativesUseCase.with(uuid, reason).execute(onSuccess = {
            trackDoNotSendAlternativesEvent(reason, true)
            performSynchronization()
        },
            onError = {
            trackDoNotSendAlternativesEvent(reason, false)
                view?.handleUserError(it)})
    }

    override fun trackPickingDoneEvent(){
        presenterScope.launch {
            // Both branches of the fold yield branchID, and the first also writes a log line, so
            // tracking proceeds either way.
            tracker.trackPickingDoneEvent(
                getOrderUUIDUseCase.execute(orderId),getBranchIDUseCase.execute(
                    GetBranchIDUseCase.Params(
                    orderId)).fold(
                {
                    customLogger.log("OrderWaitingPresenter getOrderUUIDUseCase null")
                    it.branchID
                },
                {
                    it.branchID
                })
            )
        }
    }

    private fun trackDoNotSendAlternativesEvent(reason: String, isSuccess: Boolean){
        // Records the shopper's reason and whether the skip request succeeded.
        presenterScope.launch {
            tracker.trackDoNotSendAlternativesEvent(
                getOrderUUIDUseCase.execute(orderId),
                getBranchIDUseCase.execute(
                    GetBranchIDUseCase.Params(
                        orderId
                    )
                ).fold(
                    {
                        customLogger.log("OrderWaitingPresenter getOrderUUIDUseCase null")
                        it.branchID
                    },
                    {
                        it.branchID
                    }), reason, isSuccess)
        }
    }

    private fun trackSendAlternativesEvent(){
        // Called only from the success callback of sendReplaceSuggestionsToReviewUseCase, before
        // the status check.
        presenterScope.launch {
            tracker.trackSendAlternativesEvent(
                getOrderUUIDUseCase.execute(orderId),
                getBranchIDUseCase.execute(
                    GetBranchIDUseCase.Params(
                        orderId
                    )
                ).fold(
                    {
                        customLogger.log("OrderWaitingPresenter getOrderUUIDUseCase null")
                        it.branchID
                    },
                    {
                        it.branchID
                    }
                )
            )
        }
    }

}

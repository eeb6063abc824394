/*
 * Drives the samples screen by reading an order's samples and reject reasons through the
 * Repository. It turns each confirm or reject into a SampleResponse that an
 * InstructionsInsertUpdateTask writes. The class is itself the Repository listener for sample
 * lists, reject reasons and finish-delivery results, so answers come back through its handle
 * callbacks. Finishing works as a chain: finishDeliveringOrderRequest hides the UI, resolves the
 * order uuid and asks the repository to finish. Success updates signature and date verification
 * and runs the finish-delivery task, which closes the view. handlerError shows the UI again and
 * reports the error. View methods here are called only after an isViewAttached check.
 */
package com.evtenix.shopper.android.ui.sampling.presenter

import com.evtenix.shopper.android.asynctasks.InstructionsInsertUpdateTask
import com.evtenix.shopper.android.entity.responses.sampling.Item
import com.evtenix.shopper.android.entity.responses.sampling.SampleRejectReasonResponse
import com.evtenix.shopper.android.entity.responses.sampling.SampleResponse
import com.evtenix.shopper.android.injection.AsyncTaskManager
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.injection.OrderRepository
import com.evtenix.shopper.android.injection.Repository
import com.evtenix.shopper.android.interfaces.OnAsyncTaskFinished
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.ui.base.BasePresenter
import com.evtenix.shopper.android.ui.sampling.SamplingContract
import com.evtenix.shopper.android.ui.sampling.model.SampleRejectReasonModel
import com.evtenix.shopper.android.ui.sampling.model.SamplingModel
import com.evtenix.shopper.android.utils.ktx.presenterScope
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase
import com.evtenix.shopper.logic.usecase.order_verification.date_verification.UpdateDateVerificationUseCase
import com.evtenix.shopper.logic.usecase.order_verification.signature.UpdateSignatureUseCase

import kotlinx.coroutines.launch

class SamplingsPresenter(private val orderId: String,
                         private val asyncTaskManager: AsyncTaskManager,
                         private val updateSignatureUseCase: UpdateSignatureUseCase,
                         private val orderUUIDUseCase: GetOrderUUIDUseCase,
                         private val repository: Repository,
                         private val updateDateVerificationUseCase: UpdateDateVerificationUseCase
) :
        BasePresenter<SamplingContract.View>(),
        SamplingContract.Presenter,
        Repository.RejectReasonsListener,
        Repository.SamplingListener,
        Repository.FinishDeliveryHandler {

    /**
     * Results arrive at handleSampleModelList because this presenter is passed as the listener.
     */
    override fun getSamplings() {
        Repository.getInstance().getSamples(orderId, this)
    }

    /**
     * The model is marked CONFIRM first so the state copied below is CONFIRM; reason and
     * rejectReasons are cleared.
     */
    override fun confirmSample(sampling: SamplingModel) {
        sampling.setState(SamplingModel.State.CONFIRM)
        val sampleResponse = SampleResponse()
        sampleResponse.stockUnits = sampling.stockUnits
        // valueOf needs a SampleResponse.State constant with the same name as the model's state,
        // otherwise it throws IllegalArgumentException.
        sampleResponse.state = SampleResponse.State.valueOf(sampling.getState().name)
        sampleResponse.reason = null
        val item = Item()
        item.id = sampling.id
        item.imageUrl = sampling.itemImageUrl
        item.quantity = sampling.itemQuantity
        item.title = sampling.itemTitle
        sampleResponse.item = item
        sampleResponse.rejectReasons = null
        // With no view attached the write is skipped, though the model's state has already
        // changed.
        if (isViewAttached) {
            insertUpdateTask(sampleResponse)
        }
    }

    /**
     * A null list is dropped without telling the view; a non-null one is copied into a new mutable
     * list.
     */
    override fun handleSampleModelList(samplingModelList: List<SamplingModel>?) {
        if (isViewAttached && samplingModelList != null) {
            view?.onSamplingsSuccess(samplingModelList.toMutableList())
        }
    }

    override fun getSamplingsRejectReasons(samplingModel: SamplingModel) {
        // The reasons request takes only the model, so the order id has to travel on it.
        samplingModel.orderId = orderId
        Repository.getInstance().getSamplingRejectReasons(samplingModel, this)
    }

    /**
     * Like confirmSample, but marks the model REJECT and stores the chosen reason on both the
     * model and the response, copying its id and text.
     */
    override fun rejectSample(samplingModel: SamplingModel, reason: SampleRejectReasonModel) {
        samplingModel.setRejectReason(reason)
        samplingModel.setState(SamplingModel.State.REJECT)
        val sampleResponse = SampleResponse()
        val item = Item()
        item.id = samplingModel.id
        item.imageUrl = samplingModel.itemImageUrl
        item.quantity = samplingModel.itemQuantity
        item.title = samplingModel.itemTitle
        sampleResponse.item = item
        val rejectReasonResponse = SampleRejectReasonResponse()
        rejectReasonResponse.id = reason.id
        rejectReasonResponse.text = reason.text
        sampleResponse.reason = rejectReasonResponse
        sampleResponse.state = SampleResponse.State.valueOf(samplingModel.getState().toString())
        sampleResponse.stockUnits = samplingModel.stockUnits
        if (isViewAttached) {
            insertUpdateTask(sampleResponse)
        }
    }

    /**
     * An empty reason list shows an error message instead of an empty dialog.
     */
    override fun handleRejectReasonsList(samplingModel: SamplingModel, reasonModelList: List<SampleRejectReasonModel>) {
        if (isViewAttached) {
            if (reasonModelList.isNotEmpty()) {
                view?.showReasonDialog(samplingModel, reasonModelList.toMutableList())
            } else {
                view?.showErrorMessage()
            }
        }
    }

    override fun onFinishTipButtonClicked() {
        if (isViewAttached) {
            view?.finishSamplingDelivery()
        }
    }

    /**
     * Reads the uuid synchronously from the OrderRepository singleton rather than through the
     * injected use case.
     */
    override fun loadUUID(orderId: String) {
        val uuid = OrderRepository.getInstance().getUUID(orderId)
        if (isViewAttached) {
            view?.setUUID(uuid)
        }
    }

    override fun finishDeliveringOrderRequest(orderId: String) {
        if (isViewAttached) {
            view?.hideUI()
        }

        // A null uuid ends the flow here and no finish request is sent.
        val uuid = orderUUIDUseCase.execute(orderId)

        if (uuid != null) {
            // This presenter is passed as the FinishDeliveryHandler, so success arrives at
            // handlerFinishDeliverySuccess.
            repository.finishDelivery(uuid, orderId, this, view)
        }
    }

    override fun handlerFinishDeliverySuccess() {

        // launch does not suspend, so the finish-delivery task below starts without waiting for
        // these two updates. Inside the coroutine the updates run one after the other.
        presenterScope.launch {
            // The signature rows are matched by the order uuid.
            updateSignatureUseCase.execute(UpdateSignatureUseCase.Params(orderUUIDUseCase.execute(orderId)))
            // Date verification is keyed by the order id itself, not the uuid.
            updateDateVerificationUseCase.execute(UpdateDateVerificationUseCase.Params(orderId))
        }

        // The view closes only once the task reports onFinished, and only if it is still attached.
        asyncTaskManager.executeFinishDeliveryTask(orderId, object : OnAsyncTaskFinished {
            override fun onFinished() {
                if (isViewAttached) {
                    view?.closeView()
                }
            }
        })
    }

    /**
     * Fetches the samples fresh with its own listener, so the result does not reach
     * handleSampleModelList. The first NOT_SELECTED sample triggers the alert and stops the scan.
     * For example, states CONFIRM, NOT_SELECTED, REJECT give one alert at the second item. An
     * empty list expands the fab, and a null list throws NullPointerException at the !!.
     */
    override fun canContinue() {
        Repository.getInstance().getSamples(orderId, object : Repository.SamplingListener {
            override fun handleSampleModelList(samplingModelList: MutableList<SamplingModel>?) {
                for (sampleModel: SamplingModel in samplingModelList!!) {
                    if (sampleModel.state == SamplingModel.State.NOT_SELECTED) {
                        if (isViewAttached) {
                            view?.showAlertPendingSamples()
                        }
                        return
                    }
                }
                if (isViewAttached) {
                    view?.expandFab()
                }
            }
        })
    }

    /**
     * The UI hidden at the start of finishing is shown again first. A NETWORK error gets the
     * network message, any other type gets showError, and a null error only restores the UI.
     */
    override fun handlerError(userError: UserError?) {
        if (isViewAttached) {
            view.showUI()
            if (userError != null) {
                when (userError.type) {
                    UserError.Type.NETWORK -> {
                        view?.showNetworkError()
                    }
                    else -> {
                        view?.showError(userError)
                    }
                }
            }
        }
    }

    /**
     * Each call builds a new task for this order and hands it the single response to write.
     */
    private fun insertUpdateTask(sampling: SampleResponse) {
        InstructionsInsertUpdateTask(Injection.getContentResolverWrapper(), orderId, null).execute(sampling)
    }
}

/*
 * Defines the view and presenter pair for a screen that lists an order's samples, confirms or
 * rejects each one with a chosen reason, and then finishes the sampling delivery. The presenter
 * reports every result through View callbacks rather than return values. Lists, reason choices,
 * alerts and hide, show or close requests all reach the screen this way. The companion factory
 * builds a SamplingsPresenter bound to one order id, and that id is the order all later presenter
 * calls work on.
 */
package com.evtenix.shopper.android.ui.sampling

import android.content.Context

import com.evtenix.shopper.android.injection.AsyncTaskManager
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.injection.Repository
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.ui.base.BaseFinishPresenter
import com.evtenix.shopper.android.ui.base.MvpView
import com.evtenix.shopper.android.ui.sampling.model.SampleRejectReasonModel
import com.evtenix.shopper.android.ui.sampling.model.SamplingModel
import com.evtenix.shopper.android.ui.sampling.presenter.SamplingsPresenter

interface SamplingContract {

    interface View : MvpView {

        fun showNetworkError()

        fun showError(userError: UserError?)

        fun presentError(userError: UserError?)

        fun onSamplingsSuccess(samplingModelList: MutableList<SamplingModel>)

        /**
         * The presenter calls this only with a non-empty reason list and calls showErrorMessage
         * when the list is empty.
         */
        fun showReasonDialog(samplingModel: SamplingModel?, reasonModelList: MutableList<SampleRejectReasonModel>)

        fun showErrorMessage()

        fun onReason()

        fun finishSamplingDelivery()

        fun expandFab()

        fun setUUID(uuid: String)

        fun showAlertPendingSamples()

        fun closeView()

        /**
         * Called as the finish-delivery request starts; showUI brings the screen back when an
         * error is reported.
         */
        fun hideUI()

        fun showUI()
    }

    interface Presenter : BaseFinishPresenter<View> {

        companion object {
            /**
             * Each call builds a new AsyncTaskManager tied to the given context, takes three use
             * cases from the domain injector and uses the shared Repository singleton.
             */
            fun createPresenter(orderId: String, context: Context): Presenter {
                val asyncTaskManager = AsyncTaskManager(context)
                val updateSignatureUseCase = Injection.getDomainModuleInjector().providesUpdateSignatureUseCase()
                val getOrderUUIDUseCase = Injection.getDomainModuleInjector().providesGetOrderUUIDUseCase()
                val repository = Repository.getInstance()
                val updateDateVerificationUseCase =
                        Injection.getDomainModuleInjector().providesUpdateDateVerificationUseCase()
                return SamplingsPresenter(orderId, asyncTaskManager, updateSignatureUseCase,
                        getOrderUUIDUseCase, repository, updateDateVerificationUseCase)
            }
        }

        fun getSamplings()

        fun getSamplingsRejectReasons(samplingModel: SamplingModel)

        fun confirmSample(sampling: SamplingModel)

        fun rejectSample(samplingModel: SamplingModel, reason: SampleRejectReasonModel)

        fun onFinishTipButtonClicked()

        /**
         * Returns nothing; the answer arrives as either showAlertPendingSamples or expandFab on
         * the View.
         */
        fun canContinue()

        /**
         * Takes its own order id, separate from the one given to createPresenter.
         */
        fun loadUUID(orderId: String)
    }

}

/*
 * Declares the presenter and view pair for the identity verification step of a delivery. The
 * presenter is built with a context-bound task manager and with use cases for signatures,
 * verification dates and order UUIDs. It drives the view through show, hide, close and error
 * callbacks.
 */
package com.evtenix.shopper.android.ui.orders.delivery.verifyidentity

import android.content.Context
import com.evtenix.shopper.android.injection.AsyncTaskManager
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.ui.base.BaseFinishPresenter
import com.evtenix.shopper.android.ui.base.MvpView
import com.evtenix.shopper.android.ui.orders.delivery.verifyidentity.presenter.VerifyIdentityPresenter

interface VerifyIdentityContract {
    interface Presenter: BaseFinishPresenter<View> {
        companion object {
            /**
             * Each call builds a new presenter and asks the domain injector separately for each of
             * the five use cases. The given context only goes into the AsyncTaskManager.
             */
            fun createPresenter(context: Context): Presenter =
                VerifyIdentityPresenter(
                    AsyncTaskManager(context),
                    Injection.getDomainModuleInjector().providesInsertSignatureUseCase(),
                    Injection.getDomainModuleInjector().providesInsertDateVerificationUseCase(),
                    Injection.getDomainModuleInjector().providesUpdateSignatureUseCase(),
                    Injection.getDomainModuleInjector().providesUpdateDateVerificationUseCase(),
                    Injection.getDomainModuleInjector().providesGetOrderUUIDUseCase()
                )
        }

        /**
         * Takes the identification date and the signature file path as plain strings, together
         * with the order they belong to.
         */
        fun storeIdentityResources(
            dateOnIdentification: String,
            signaturePath: String,
            orderId: String
        )

        fun hasOrderSamplings(orderId: String)
    }

    interface View: MvpView {
        fun closeView()
        fun hideUI()
        fun showUI()
        fun showContinueButton()
        fun showFinishTripButton()
        fun showNetworkError()
        fun removeOrderVerificationInfo()
        fun showError(error: UserError)
        fun presentError(userError: UserError)
    }
}

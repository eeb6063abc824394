/*
 * Declares the presenter and view pair that decides whether the verification intro shows the
 * signature step. The view only toggles that instruction, and the presenter starts its work in
 * onViewCreated.
 */
package com.evtenix.shopper.android.ui.orders.delivery.verifyidentity

import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.ui.base.MvpPresenter
import com.evtenix.shopper.android.ui.base.MvpView
import com.evtenix.shopper.logic.usecase.order.GetFeatureFlagsUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase

interface VerifyIdentityFragmentContract {
    interface Presenter: MvpPresenter<View> {
        companion object {
            /**
             * Looks up both use cases from the domain injector on every call. It binds the
             * presenter to one order id that stays fixed from construction.
             */
            fun createPresenter(orderId: String): Presenter {
                val getFeatureFlagsUseCase = Injection.getDomainModuleInjector().providesGetFeatureFlagsUseCase()
                val getOrderUUIDUseCase = Injection.getDomainModuleInjector().providesGetOrderUUIDUseCase()
                return VerifyIdentityFragmentPresenter(
                    orderId,
                    getOrderUUIDUseCase,
                    getFeatureFlagsUseCase
                )
            }
        }

        fun onViewCreated()
    }

    interface View: MvpView {
        fun showSignatureInstruction()
        fun hideSignatureInstruction()
    }
}

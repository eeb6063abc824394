/*
 * Presenter that shows or hides the signature instruction for one order. It resolves the order's
 * UUID, then requests that UUID's feature flags, and the signatureDisabled flag chooses which view
 * call is made.
 */
package com.evtenix.shopper.android.ui.orders.delivery.verifyidentity

import com.evtenix.shopper.android.ui.base.BasePresenter
import com.evtenix.shopper.logic.usecase.order.GetFeatureFlagsUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase

class VerifyIdentityFragmentPresenter(
    private val orderId: String,
    private val getOrderUUIDUseCase: GetOrderUUIDUseCase,
    private val getFeatureFlagsUseCase: GetFeatureFlagsUseCase
): BasePresenter<VerifyIdentityFragmentContract.View>(), VerifyIdentityFragmentContract.Presenter {
    override fun onViewCreated() {
        // An order with no UUID shows the signature instruction by default.
        val uuid = getOrderUUIDUseCase.execute(orderId) ?: run {
            view?.showSignatureInstruction()
            return
        }
        // The flags arrive in a callback, by which time view may be null, and then both calls are
        // skipped. Null flags leave the instruction as the layout set it. A null or false
        // signatureDisabled counts as enabled and shows the instruction.
        getFeatureFlagsUseCase.execute(GetFeatureFlagsUseCase.Params(uuid)) { flags ->
            if(flags != null)
                if(
                    flags.signatureDisabled == null ||
                    flags.signatureDisabled == false
                ) view?.showSignatureInstruction()
                else view?.hideSignatureInstruction()

        }
    }
}

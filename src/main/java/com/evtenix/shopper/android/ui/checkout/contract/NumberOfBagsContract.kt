/*
 * Declares the MVP contract for the number-of-bags checkout step. The View exposes UI show and
 * hide, the bag list, sync errors, result setting and navigation to order transfer. The Presenter
 * loads bags, updates quantities, runs checkout and loads capabilities by order id. The companion
 * factory builds a NumberOfBagsPresenter for an activity, using an AsyncTaskManager and
 * dependencies from Injection.
 */
package com.evtenix.shopper.android.ui.checkout.contract

import com.evtenix.shopper.android.entity.responses.Bag
import com.evtenix.shopper.android.entity.responses.OrderResponse
import com.evtenix.shopper.android.injection.AsyncTaskManager
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.ui.base.MvpPresenter
import com.evtenix.shopper.android.ui.base.MvpView
import com.evtenix.shopper.android.ui.checkout.NumberOfBagsActivity
import com.evtenix.shopper.android.ui.checkout.presenter.NumberOfBagsPresenter
import com.evtenix.shopper.logic.usecase.SynchronousUseCase
import com.evtenix.shopper.logic.usecase.product.LogProductsUseCase

interface NumberOfBagsContract {

    interface View : MvpView {
        fun showUI()
        fun hideUI()
        fun unsubscribeToOrder(uuid: String)
        fun setResultOK()
        fun setIsDoubleClickFalse()
        fun showBagList(bagList: List<Bag>)
        fun showSyncError(userError: UserError)
        fun setNoBagsCheckedTextView(isGiftOrder: Boolean)
        fun sendPositionToService()
        fun startOrderTransferActivity(orderResponse: OrderResponse)
    }

    interface Presenter : MvpPresenter<View> {
        fun loadBags(orderId: String)
        fun updateBagQuantity(bag: Bag)
        fun performCheckout(orderId: String, validateBags: Boolean)
        fun loadCapabilities(orderId: String)

        companion object {
            // A new presenter is built on each call. The cast throws ClassCastException if the
            // provided use case is not a SynchronousUseCase; its type arguments are not checked at
            // runtime.
            fun createPresenterFromActivity(activity: NumberOfBagsActivity): NumberOfBagsContract.Presenter =
                NumberOfBagsPresenter(
                    activity,
                    AsyncTaskManager(activity),
                    Injection.getDomainModuleInjector().provideLogProductsUseCase() as SynchronousUseCase<Unit, LogProductsUseCase.Params>,
                    Injection.getTracker(),
                    Injection.getDomainModuleInjector().providesGetOrderUUIDUseCase()
                )
        }
    }
}

/*
 * Defines the start-delivery screen's contract. The view receives product counts, picker info,
 * errors, a completion callback and requests to hide or show its UI. The presenter loads an
 * order's local data and sends the start-delivery request. The companion factory builds the
 * concrete presenter from Injection.
 */
package com.evtenix.shopper.android.ui.orders.delivery.startdelivery

import com.evtenix.shopper.android.entity.responses.ShopperInfo
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.ui.base.MvpPresenter
import com.evtenix.shopper.android.ui.base.MvpView
import com.evtenix.shopper.android.ui.orders.delivery.startdelivery.presenter.StartDeliveryPresenter

interface StartDeliveryContract {
    interface View : MvpView {
        fun showNetWorkError()
        fun showError(userError: UserError)
        fun displayProducts(replaced: Int, refunded: Int, partiallyFound: Int, found: Int)
        fun initializeRequiredData(orderUUID: String)
        fun onUpdateOrderStatusFinished()
        fun displayPicker(picker: ShopperInfo?)
        fun hideUI()
        fun showUI()
    }

    interface Presenter : MvpPresenter<View> {
        fun onInitialize(localOrderId: String)
        fun startDeliveryRequest(uuid: String, localOrderId: String)

        companion object {
            // Builds the presenter from the injector's content resolver wrapper and the domain
            // module's start-delivery use case, and passes it no view.
            fun createPresenter(): StartDeliveryPresenter {
                val cw = Injection.getContentResolverWrapper()
                val module = Injection.getDomainModuleInjector()
                val sduc = module.providesStartDeliveryUseCase()
                return StartDeliveryPresenter(cw, sduc)
            }
        }
    }
}

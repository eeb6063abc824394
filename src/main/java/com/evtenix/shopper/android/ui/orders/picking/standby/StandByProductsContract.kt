/*
 * Defines the stand-by products contract: a view with no members of its own and a presenter that
 * loads products.
 */
package com.evtenix.shopper.android.ui.orders.picking.standby

import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.ui.base.MvpPresenter
import com.evtenix.shopper.android.ui.base.MvpView

interface StandByProductsContract {
    interface View : MvpView

    interface Presenter : MvpPresenter<View> {
        companion object {
            /**
             * Builds the presenter for one order, taking the use case from the domain injector on
             * each call.
             */
            fun createPresenter(orderId: String):
                    StandByProductsContract.Presenter = StandByProductsPresenter(
                orderId, Injection.getDomainModuleInjector().providesGetStandByProductsUseCase()
            )
        }

        fun loadProducts()
    }
}

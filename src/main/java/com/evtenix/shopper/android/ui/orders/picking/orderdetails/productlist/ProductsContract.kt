/*
 * Declares the MVP contract for a simpler products screen: a view with no methods, a navigator
 * that opens one of two scanners without arguments, and a presenter that owns the navigator and
 * handles adding a custom item. The companion factory builds a ProductsPresenter for an order id.
 */
package com.evtenix.shopper.android.ui.orders.picking.orderdetails.productlist

import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.ui.base.MvpNavigator
import com.evtenix.shopper.android.ui.base.MvpPresenter
import com.evtenix.shopper.android.ui.base.MvpView

interface ProductsContract {

    interface View : MvpView

    interface Navigator : MvpNavigator {
        fun goToProductScanner()

        fun goToExperimentalProductScanner()
    }

    interface Presenter : MvpPresenter<View> {
        fun attachNavigator(navigator: Navigator)

        fun detachNavigator()

        fun onAddCustomItem()

        companion object {
            // Both use cases come from Injection.domainModuleInjector each time this factory is
            // called.
            fun createFromFragment(orderId: String): Presenter {
                val getUuidUseCase = Injection.domainModuleInjector.providesGetOrderUUIDUseCase()
                val getFeatureFlagsUseCase = Injection.domainModuleInjector.providesGetFeatureFlagsUseCase()
                return ProductsPresenter(orderId, getUuidUseCase, getFeatureFlagsUseCase)
            }
        }

    }

}

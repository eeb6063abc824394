/*
 * Defines the MVP contract for the picking product list. The view receives product lists to show.
 * The presenter handles query changes, product loads for a ProductListState, adding a custom item,
 * and attaching or detaching a navigator. The navigator opens either the product scanner or its
 * experimental variant. Presenter.create builds a ProductListPickingPresenter, taking five use
 * cases from the domain module injector and the tracker from Injection.
 */
package com.evtenix.shopper.android.ui.orders.picking.orderdetails.productlist

import com.mimerix.shoppers.android.analytic.Tracker
import com.evtenix.shopper.android.enums.ProductListState
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.ui.base.MvpNavigator
import com.evtenix.shopper.android.ui.base.MvpPresenter
import com.evtenix.shopper.android.ui.base.MvpView
import com.evtenix.shopper.android.ui.orders.issuecategory.model.ProductModel
import com.evtenix.shopper.logic.usecase.order.GetDefaultCurrencyCodeUseCase
import com.evtenix.shopper.logic.usecase.order.GetFeatureFlagsUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase
import com.evtenix.shopper.logic.usecase.product.GetProductsByListTypeUseCase
import com.evtenix.shopper.logic.usecase.product.GetProductsByQueryTextAndListTypeUseCase

interface ProductListPickingContract {
    interface View : MvpView {
        fun showProducts(productModelList: List<ProductModel>)
    }

    interface Presenter : MvpPresenter<View> {

        fun attachNavigator(navigator: Navigator)

        fun detachNavigator()

        fun onAddCustomItem()

        /**
         * The query comes paired with a list state, so a search runs against the list that state
         * selects.
         */
        fun onQueryTextChange(queryText: String, listToShow: ProductListState)

        fun loadProducts(listToShow: ProductListState)

        companion object {

            // The orderId is fixed when the presenter is created; every call asks the injector
            // again for each use case.
            fun create(orderId: String): Presenter {
                val getOrderUUIDUseCase: GetOrderUUIDUseCase =
                    Injection.getDomainModuleInjector().providesGetOrderUUIDUseCase()
                val getFeatureFlagsUseCase: GetFeatureFlagsUseCase =
                    Injection.getDomainModuleInjector().providesGetFeatureFlagsUseCase()
                val getDefaultCurrencyCodeUseCase: GetDefaultCurrencyCodeUseCase =
                    Injection.getDomainModuleInjector().providesGetDefaultCurrencyCodeUseCase()
                val getProductsByListTypeUseCase: GetProductsByListTypeUseCase =
                    Injection.getDomainModuleInjector().providesGetProductsByListTypeUseCase()
                val getProductsByQueryTextAndListTypeUseCase: GetProductsByQueryTextAndListTypeUseCase =
                    Injection.getDomainModuleInjector()
                        .providesGetProductsByQueryTextAndListTypeUseCase()
                val tracker: Tracker = Injection.getTracker()
                // Arguments must follow the presenter constructor's order: the order id, then the
                // UUID, feature flag, currency, list-type and query use cases, then the tracker.
                return ProductListPickingPresenter(orderId, getOrderUUIDUseCase, getFeatureFlagsUseCase,
                    getDefaultCurrencyCodeUseCase, getProductsByListTypeUseCase, getProductsByQueryTextAndListTypeUseCase, tracker)
            }
        }
    }

    interface Navigator : MvpNavigator {
        /**
         * Both scanner routes need the order id together with a currency code.
         */
        fun goToProductScanner(orderId: String, currencyCode: String)
        fun goToExperimentalProductScanner(orderId: String, currencyCode: String)
    }
}

/*
 * Routes the custom-item action for the simpler products screen: it resolves the order uuid,
 * fetches that order's feature flags, and opens the experimental or the standard scanner. Unlike
 * the picking presenter it passes no order id or currency code and tracks nothing. Routing happens
 * only while a navigator is attached.
 */
package com.evtenix.shopper.android.ui.orders.picking.orderdetails.productlist

import com.evtenix.shopper.android.ui.base.BasePresenter
import com.evtenix.shopper.logic.usecase.order.GetFeatureFlagsUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase

class ProductsPresenter(private val orderId: String,
                        private val getUuidUseCase: GetOrderUUIDUseCase,
                        private val getFeatureFlags: GetFeatureFlagsUseCase)
    : ProductsContract.Presenter, BasePresenter<ProductsContract.View>() {

    private var navigator: ProductsContract.Navigator? = null

    override fun attachNavigator(navigator: ProductsContract.Navigator) {
        this.navigator = navigator
    }

    override fun detachNavigator() {
        this.navigator = null
    }

    override fun onAddCustomItem() {
        // Throws IllegalStateException when no uuid is found, so the flags are never requested.
        val uuid = getUuidUseCase.execute(orderId) ?: throw IllegalStateException("An order uuid was expected")

        // Null flags or a false pickingWithBelritra fall through to the standard scanner.
        getFeatureFlags.execute(GetFeatureFlagsUseCase.Params(uuid)) { featureFlags ->
            if (featureFlags?.pickingWithBelritra == true) {
                navigator?.goToExperimentalProductScanner()
            } else {
                navigator?.goToProductScanner()
            }
        }
    }
}

/*
 * Presents the picking product list for one order and opens a scanner for adding a custom item.
 * Product loads, either by list state alone or filtered by query text, are mapped through
 * ProductModel.mapAll and pushed to the attached view. Adding a custom item first resolves the
 * order uuid and default currency code, then picks the scanner asynchronously from the order's
 * feature flags and tracks which scanner was opened. The navigator is held apart from the view:
 * attachNavigator sets it and detachNavigator clears it, and navigation or display calls made
 * while either is absent are skipped through safe calls.
 */
package com.evtenix.shopper.android.ui.orders.picking.orderdetails.productlist

import com.mimerix.shoppers.android.analytic.Tracker
import com.evtenix.shopper.android.enums.BarcodeTypes
import com.evtenix.shopper.android.enums.ProductListState
import com.evtenix.shopper.android.enums.ScannerType
import com.evtenix.shopper.android.ui.base.BasePresenter
import com.evtenix.shopper.android.ui.orders.issuecategory.model.ProductModel
import com.evtenix.shopper.logic.usecase.order.GetDefaultCurrencyCodeUseCase
import com.evtenix.shopper.logic.usecase.order.GetFeatureFlagsUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase
import com.evtenix.shopper.logic.usecase.product.GetProductsByListTypeUseCase
import com.evtenix.shopper.logic.usecase.product.GetProductsByQueryTextAndListTypeUseCase

class ProductListPickingPresenter(private val orderId: String,
                                  private val getUuidUseCase: GetOrderUUIDUseCase,
                                  private val getFeatureFlags: GetFeatureFlagsUseCase,
                                  private val getDefaultCurrencyCodeUseCase: GetDefaultCurrencyCodeUseCase,
                                  private val getProductsByListTypeUseCase: GetProductsByListTypeUseCase,
                                  private val getProductsByQueryTextAndListTypeUseCase: GetProductsByQueryTextAndListTypeUseCase,
                                  private val tracker: Tracker) : ProductListPickingContract.Presenter,
        BasePresenter<ProductListPickingContract.View>() {

    /**
     * Nullable so that a feature-flag callback arriving after detachNavigator does nothing instead
     * of navigating.
     */
    private var navigator: ProductListPickingContract.Navigator? = null

    override fun attachNavigator(navigator: ProductListPickingContract.Navigator) {
        this.navigator = navigator
    }

    override fun detachNavigator() {
        this.navigator = null
    }

    override fun onAddCustomItem() {
        // Both lookups throw IllegalStateException when they return null, so a missing uuid or
        // currency means no flags are fetched, nothing is tracked and no scanner opens.
        val uuid = getUuidUseCase.execute(orderId) ?: throw IllegalStateException("An order uuid was expected")
        val currencyCode = getDefaultCurrencyCodeUseCase.execute(orderId) ?: throw IllegalStateException("No default currency code was retrieved from order with id $orderId and uuid $uuid")

        // A null flags result or a false pickingWithBelritra both take the native branch; only an
        // explicit true selects the experimental scanner.
        getFeatureFlags.execute(GetFeatureFlagsUseCase.Params(uuid)) { featureFlags ->
            if (featureFlags?.pickingWithBelritra == true) {
                // The tracked barcode type goes with the scanner: CODE128 for Belritra, CODE39 for
                // native. Keep these paired if either branch changes.
                tracker.trackOpenScanner(ScannerType.BELRITRA.value, BarcodeTypes.CODE128.toString())
                navigator?.goToExperimentalProductScanner(orderId, currencyCode)
            } else {
                tracker.trackOpenScanner(ScannerType.NATIVE.value, BarcodeTypes.CODE39.toString())
                navigator?.goToProductScanner(orderId, currencyCode)
            }
        }
    }

    /**
     * Each result replaces what the view shows with the mapped products for the requested list
     * state.
     */
    override fun loadProducts(listToShow: ProductListState) {
        getProductsByListTypeUseCase.execute(GetProductsByListTypeUseCase.Params(orderId,
                listToShow, true)) { products ->
            view?.showProducts(ProductModel.mapAll(products))
        }
    }

    /**
     * Every text change starts a new query, and each callback pushes its own result to the view.
     */
    override fun onQueryTextChange(queryText: String, listToShow: ProductListState) {
        getProductsByQueryTextAndListTypeUseCase.execute(GetProductsByQueryTextAndListTypeUseCase
                .Params(orderId, listToShow, queryText)) { products ->
            view?.showProducts(ProductModel.mapAll(products))
        }
    }
}

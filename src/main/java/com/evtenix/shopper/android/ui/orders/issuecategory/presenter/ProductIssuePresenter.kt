/*
 * Loads the products of an order for the product-issue screen, either by order id through the
 * product repository or by order uuid through the use case. Both routes show loading first and
 * deliver a list to processResult, which this class also implements as the repository's
 * query-handler callback. The use-case route can instead report an error to the view.
 */
package com.evtenix.shopper.android.ui.orders.issuecategory.presenter

import com.evtenix.shopper.android.domain.usecase.GetOrderProductsUseCase
import com.evtenix.shopper.android.injection.ProductRepository
import com.evtenix.shopper.android.ui.base.BasePresenter
import com.evtenix.shopper.android.ui.orders.issuecategory.contract.ProductIssueContract
import com.evtenix.shopper.android.ui.orders.issuecategory.model.ProductModel

class ProductIssuePresenter(view: ProductIssueContract.View,
                            private val useCase: GetOrderProductsUseCase)
    : BasePresenter<ProductIssueContract.View>(view), ProductIssueContract.Presenter,
    ProductRepository.ProductQueryHandler {

    override fun onLoadContent(orderId: String) {
        showLoading()
        // Passing this registers the presenter as the handler, so the results come back through
        // processResult.
        ProductRepository.retrieveProducts(orderId, this)
    }

    override fun onLoadContentWithOrderUuid(orderUuid: String) {
        showLoading()

        useCase.execute(
            orderUuid, { products ->
                val list = ProductModel.mapAll(products)
                // Domain products are mapped to view models before they are shown.
                processResult(list)
            }, { view.showErrorMessage() })
    }

    /**
     * This hides loading and shows the list, even an empty one, but only while the view is
     * attached.
     */
    override fun processResult(productModelArrayList: List<ProductModel>) {
        if (isViewAttached) {
            view.hideLoading()
            view.showProducts(productModelArrayList)
        }
    }

    private fun showLoading() {
        if (isViewAttached) view.showLoading()
    }
}

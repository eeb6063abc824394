/*
 * Declares the product issue screen's presenter and view, and a factory that builds
 * ProductIssuePresenter with the order products use case taken from the domain injector. Content
 * can be loaded by order id or by order UUID, and the view shows loading, an error or the product
 * list.
 */
package com.evtenix.shopper.android.ui.orders.issuecategory.contract

import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.ui.base.MvpPresenter
import com.evtenix.shopper.android.ui.base.MvpView
import com.evtenix.shopper.android.ui.orders.issuecategory.model.ProductModel
import com.evtenix.shopper.android.ui.orders.issuecategory.presenter.ProductIssuePresenter

interface ProductIssueContract {

  interface Presenter : MvpPresenter<View> {
    fun onLoadContent(orderId: String)
    fun onLoadContentWithOrderUuid(orderUuid: String)

    companion object Factory {

      fun create(view: View): Presenter {
        return ProductIssuePresenter(
          view,
          Injection.getDomainModuleInjector().providesGetOrderProductsUseCase()
        )
      }
    }
  }

  interface View : MvpView {
    fun showLoading()
    fun showErrorMessage()
    fun showProducts(productModelArrayList: List<@JvmSuppressWildcards ProductModel>)
    fun hideLoading()
  }
}

/*
 * Defines the issue category screen's presenter and view, and a factory that builds the presenter
 * from the app's domain injector. create fetches one DomainModuleInjector and takes every use case
 * from it. Order-side use cases are grouped into OrderIssuesFacade and shopper-side ones into
 * ShopperIssuesFacade, while the server fetch use case is passed directly. The view receives
 * category lists, a loading state, an end-of-load signal or an empty-issues message.
 */
package com.evtenix.shopper.android.ui.orders.issuecategory.contract

import com.evtenix.shopper.android.injection.DomainModuleInjector
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.injection.facades.OrderIssuesFacade
import com.evtenix.shopper.android.injection.facades.ShopperIssuesFacade
import com.evtenix.shopper.android.ui.base.MvpPresenter
import com.evtenix.shopper.android.ui.base.MvpView
import com.evtenix.shopper.android.ui.orders.issuecategory.model.CategoryElementModel
import com.evtenix.shopper.android.ui.orders.issuecategory.model.CategoryModel
import com.evtenix.shopper.android.ui.orders.issuecategory.presenter.IssueCategoryPresenter

interface IssueCategoryContract {

  interface Presenter : MvpPresenter<View> {

    /**
     * The four overloads choose the input: an order UUID, an order UUID with an issue id, no
     * argument, or an already chosen category.
     */
    fun onLoadInformation(orderUuid: String)
    fun onLoadInformation(orderUuid: String, issueId: String)
    fun onLoadInformation()
    fun onLoadInformation(categoryModel: CategoryModel)

    companion object Factory {

      fun create(view: IssueCategoryContract.View): IssueCategoryContract.Presenter {
        val domainModuleInjector: DomainModuleInjector = Injection.getDomainModuleInjector()

        return IssueCategoryPresenter(
          view,
          domainModuleInjector.providesGetCategoriesAndIssuesFromServerUseCase(),
          OrderIssuesFacade(
            domainModuleInjector.providesGetOrderParentCategoriesUseCase(),
            domainModuleInjector.providesGetOrderUUIDUseCase(),
            domainModuleInjector.providesGetOrderCategoriesUseCase(),
            domainModuleInjector.providesGetOrderIssuesUseCase()
          ),
          ShopperIssuesFacade(
            domainModuleInjector.providesGetShopperParentIssueCategoriesUseCase(),
            domainModuleInjector.providesGetShopperIssueCategoriesUseCase(),
            domainModuleInjector.providesGetShopperIssuesUseCase(),
            domainModuleInjector.providesFetchAndSaveShopperIssuesUseCase()
          )
        )
      }
    }
  }

  interface View : MvpView {
    /**
     * JvmSuppressWildcards keeps the JVM signature as List<CategoryElementModel> instead of List<?
     * extends CategoryElementModel>.
     */
    fun showCategoryList(categoryElements: List<@JvmSuppressWildcards CategoryElementModel>)
    fun showLoading()
    fun onFinishLoadInformation()
    fun showEmptyIssuesMessage()
  }
}

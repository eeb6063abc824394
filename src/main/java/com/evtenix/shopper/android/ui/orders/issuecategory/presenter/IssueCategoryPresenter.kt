/*
 * Loads issue categories and issues for the issue-category screen and hands the result to the
 * view. Each onLoadInformation overload first asks the view to show loading, then fetches through
 * a facade or the use case. Every path ends in showCategoryElements, which chooses between showing
 * the list and showing the empty message. The order and shopper paths chain two facade calls, so
 * subcategories come before issues in one combined list.
 */
package com.evtenix.shopper.android.ui.orders.issuecategory.presenter

import android.util.Log
import com.evtenix.shopper.android.domain.usecase.GetCategoriesAndIssuesFromServerUseCase
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.injection.facades.OrderIssuesFacade
import com.evtenix.shopper.android.injection.facades.ShopperIssuesFacade
import com.evtenix.shopper.android.ui.base.BasePresenter
import com.evtenix.shopper.android.ui.orders.issuecategory.contract.IssueCategoryContract
import com.evtenix.shopper.android.ui.orders.issuecategory.model.CategoryElementModel
import com.evtenix.shopper.android.ui.orders.issuecategory.model.CategoryModel
import com.evtenix.shopper.android.ui.orders.issuecategory.model.Scope

class IssueCategoryPresenter(view: IssueCategoryContract.View,
                             private val useCase: GetCategoriesAndIssuesFromServerUseCase,
                             internal val orderIssuesFacade: OrderIssuesFacade,
                             internal val shopperIssuesFacade: ShopperIssuesFacade)
    : BasePresenter<IssueCategoryContract.View>(view), IssueCategoryContract.Presenter {

    /**
     * The scope picks which facade serves the category, and the same category id is passed to both
     * of that facade's calls.
     */
    override fun onLoadInformation(categoryModel: CategoryModel) {
        showLoading()
        when (categoryModel.scope) {
            Scope.ORDER -> loadOrderCategoriesAndIssues(categoryModel.id)
            Scope.SHOPPER -> loadShopperCategoriesAndIssues(categoryModel.id)
        }
    }

    private fun loadOrderCategoriesAndIssues(categoryId: Long) {
        // A fresh list is made on each call and captured by both nested lambdas, so entries from
        // other loads never mix in.
        val list = mutableListOf<CategoryElementModel>()

        orderIssuesFacade.getSubCategories(categoryId) { categoryElements: List<CategoryElementModel> ->
            list.addAll(categoryElements)

            // Issues are requested only after the subcategories arrive, so the view gets a single
            // list with subcategories first; for example, 3 subcategories and 2 issues give 5
            // entries, with the issues as the last two.
            orderIssuesFacade.getIssues(categoryId) { issueElements: List<CategoryElementModel> ->

                Log.d(TAG, "onFinish() called with: categoryElements = [$issueElements]")

                list.addAll(issueElements)

                showCategoryElements(list)
            }
        }
    }

    private fun loadShopperCategoriesAndIssues(categoryId: Long) {
        val list = mutableListOf<CategoryElementModel>()

        // The chaining matches the order path but goes through the shopper facade.
        shopperIssuesFacade.getSubCategories(categoryId) { categoryElements: List<CategoryElementModel> ->

            Log.d(TAG, "onFinish() called with: categoryElements = [$categoryElements]")

            list.addAll(categoryElements)

            shopperIssuesFacade.getIssues(categoryId) { issueElements: List<CategoryElementModel> ->

                Log.d(TAG, "onFinish() called with: categoryElements = [$issueElements]")

                list.addAll(issueElements)

                showCategoryElements(list)
            }
        }
    }

    private fun showLoading() {
        if (isViewAttached) view.showLoading()
    }

    /**
     * Every load path ends here, and nothing reaches the view if it has detached in the meantime.
     * A non-empty list is copied into a mutable list and shown, and then the view is told loading
     * has finished. An empty list only triggers the empty-issues message.
     */
    internal fun showCategoryElements(issueCategoryElements: List<CategoryElementModel>) {
        if (isViewAttached) {
            if (issueCategoryElements.isNotEmpty()) {
                view.showCategoryList(issueCategoryElements.toMutableList())
                view.onFinishLoadInformation()
            } else {
                view.showEmptyIssuesMessage()
            }
        }
    }

    override fun onLoadInformation() {
        showLoading()
        // Top-level categories are looked up by the stored shopper id converted to a string, and
        // the result is passed on unmerged.
        shopperIssuesFacade.getParentCategories(Injection.getShopperPreferences().getShopperId().toString()
        ) { categoryElements: List<CategoryElementModel> ->
            showCategoryElements(categoryElements)
        }
    }

    override fun onLoadInformation(orderUuid: String) {
        showLoading()
        val params = GetCategoriesAndIssuesFromServerUseCase.Params(orderUuid)

        // The use case's elements are mapped to view models before display.
        useCase.execute(params, { categoryElements ->

            // Map info
            val list = CategoryElementModel.from(categoryElements)
            showCategoryElements(list)

        })
    }

    override fun onLoadInformation(orderUuid: String, issueId: String) {
        showLoading()
        // This overload differs from the one above only in adding the issue id to the params.
        val params = GetCategoriesAndIssuesFromServerUseCase.Params(orderUuid, issueId)

        useCase.execute(params, { categoryElements ->

            // Map info
            val list = CategoryElementModel.from(categoryElements)
            showCategoryElements(list)

        })
    }

    companion object {
        private const val TAG = "IssueCategoryPresenter"
    }

}

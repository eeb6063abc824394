/*
 * Drives the self-resolution screen. It asks the shared Repository for the order's product issues
 * and gets them back through its own handler callback. It then switches the view between the
 * loading, list and empty states. It also passes product taps to the navigator and, in a
 * coroutine, sends an analytics event built from two use-case lookups. The view is attached at
 * construction, and each view update checks isViewAttached, so a result that arrives after detach
 * is dropped.
 */
package com.evtenix.shopper.android.ui.selfamountresolution.presenter

import android.util.Log

import com.mimerix.shoppers.android.analytic.Tracker
import com.evtenix.shopper.android.entity.responses.OrderProduct
import com.evtenix.shopper.android.injection.Repository
import com.evtenix.shopper.android.ui.base.BasePresenter
import com.evtenix.shopper.android.ui.selfamountresolution.SelfResolutionContract
import com.evtenix.shopper.android.ui.selfamountresolution.model.ProductIssue
import com.evtenix.shopper.android.utils.ktx.getPresenterScope
import com.evtenix.shopper.commons.CustomLogger
import com.evtenix.shopper.domain.usecase.order.GetBranchIDUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase

import kotlinx.coroutines.launch

class SelfResolutionPresenter(
    view: SelfResolutionContract.View,
    val currentOrderId: String,
    val navigator: SelfResolutionContract.Navigator,
    private val tracker: Tracker,
    private val getBranchIDUseCase: GetBranchIDUseCase,
    private val getOrderUUIDUseCase: GetOrderUUIDUseCase,
    private val customLogger: CustomLogger,
    ) : BasePresenter<SelfResolutionContract.View>(), SelfResolutionContract.Presenter, Repository.IssuedProductListHandler {

    init {
        // Attaching here lets loadProductIssues show the spinner right after construction.
        attachView(view)
    }

    override fun onOpenProductFieldsActivity(orderProduct: OrderProduct?) {
        // The !! makes a null product throw NullPointerException before any navigation, so callers
        // must pass a real product.
        navigator.openProductFieldsActivity(currentOrderId, orderProduct!!)
    }

    override fun loadProductIssues() {
        Log.d(TAG, "loadProductIssues() called with: orderId = [$currentOrderId]")
        if (isViewAttached) {
            view.startLoading()
        }
        // Passes this presenter as the handler, so the result arrives in handleIssuedProductList.
        // The loader starts first so that stopLoading there has something to end.
        Repository.getInstance().getProductIssuesByOrderId(this.currentOrderId, this)
    }

    override fun handleIssuedProductList(issues: List<ProductIssue>?) {
        Log.d(TAG, "handleIssuedProductList() called with: issues = [$issues]")
        if (isViewAttached) {
            view.stopLoading()
            // For example, null or an empty list goes to the empty state, while a list of three
            // issues is shown unchanged.
            if (issues.isNullOrEmpty().not()) {
                view.showProductIssues(issues)
            } else {
                view.showNotProductIssuesFound()
            }
        }
    }

    override fun trackDisplayForReviewScreenEvent(numberOfProducts: Int) {
        // Runs in the presenter scope. The branch lookup finishes before the UUID lookup and the
        // tracking call, because the UUID is computed as an argument to that call.
        getPresenterScope(this).launch {
            val either = getBranchIDUseCase.execute(GetBranchIDUseCase.Params(currentOrderId))
            tracker.trackDisplayForReviewScreenEvent(
                orderUUID = getOrderUUIDUseCase.execute(currentOrderId),
                // A failed lookup is logged but its branch id is still tracked
                branchId = either.fold({
                    customLogger.log("SelfResolutionPresenter getOrderUUIDUseCase null")
                    it.branchID
                }) {
                    it.branchID
                },
                numberOfProducts = numberOfProducts.toString()
            )
        }

    }

    companion object {
        private const val TAG = "SelfResolutionPresenter"
    }
}

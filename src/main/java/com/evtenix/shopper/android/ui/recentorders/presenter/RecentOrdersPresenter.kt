/*
 * Drives the recent orders screen. loadOrders shows a spinner and passes two callbacks to the use
 * case, which reports to handleSuccess or handleError; both hide the spinner before choosing what
 * the view shows. Every view call goes through ?., so a result that arrives with no view attached
 * is dropped. Opening an order summary goes straight to the navigator.
 */
package com.evtenix.shopper.android.ui.recentorders.presenter

import com.evtenix.shopper.android.domain.models.LastOrder
import com.evtenix.shopper.android.domain.usecase.lastorder.GetLastOrdersUseCase
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.ui.base.BasePresenter
import com.evtenix.shopper.android.ui.recentorders.RecentOrdersContract
import com.evtenix.shopper.android.ui.recentorders.model.toRecentOrder

class RecentOrdersPresenter(
    view: RecentOrdersContract.View,
    private val navigator: RecentOrdersContract.Navigator,
    private val useCase: GetLastOrdersUseCase
) : BasePresenter<RecentOrdersContract.View>(view), RecentOrdersContract.Presenter {

    override fun loadOrders() {
        view?.showLoading()
        useCase.execute(onSuccess = ::handleSuccess, onError = ::handleError)
    }

    private fun handleSuccess(lastOrders: List<LastOrder>) {
        view?.hideLoading()

        // An empty result shows the no-orders state rather than an empty list.
        if (lastOrders.isEmpty()) {
            view?.showNoOrdersContent()
        } else {
            view?.showLastOrders(lastOrders.map(LastOrder::toRecentOrder))
        }
    }

    private fun handleError(userError: UserError) {
        view?.hideLoading()

        when (userError.type) {
            UserError.Type.NETWORK -> view?.showConnectionError()
            // HTTP errors show the server's message when there is one, otherwise the default
            // error.
            UserError.Type.HTTP -> if (userError.message != null) {
                view?.showServiceError(userError.message!!)
            } else {
                view?.showDefaultError()
            }
            else -> view?.showDefaultError()
        }
    }

    override fun goToRecentOrderSummary(recentOrderUuid: String) {
        navigator.goToRecentOrderSummary(recentOrderUuid)
    }
}

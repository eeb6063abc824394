/*
 * Defines the MVP contract for the screen that waits on Som approval. View shows the Som contact
 * and then either a product-review state or a generic state. Presenter starts the loading and
 * handles the review action, and Navigator leaves the screen. The companion factory uses one
 * activity as both the view and the navigator's host.
 */
package com.evtenix.shopper.android.ui.checkout.somapproval

import com.evtenix.shopper.android.ui.base.MvpPresenter
import com.evtenix.shopper.android.ui.base.MvpView
import com.evtenix.shopper.android.ui.checkout.somapproval.model.SomViewModel
import com.evtenix.shopper.android.ui.checkout.somapproval.navigator.WaitingForSomApprovalNavigator
import com.evtenix.shopper.android.ui.checkout.somapproval.presenter.WaitingForSomApprovalPresenter
import com.evtenix.shopper.android.ui.checkout.somapproval.view.WaitingForSomApprovalActivity

interface WaitingForSomApprovalContract {

  interface View: MvpView {
    fun showSomInfo(somViewModel: SomViewModel)
    fun showProductReviewState()
    fun showGenericState()
  }

  interface Presenter: MvpPresenter<View> {
    fun onReviewOrder()
    fun loadOptions()

    companion object {
      // Returns the concrete presenter type. The order id given here is used for both repository
      // lookups and for the result passed back to the caller.
      fun createPresenterFromActivity(activity: WaitingForSomApprovalActivity, currentOrderId: String):
          WaitingForSomApprovalPresenter {
        val navigator = WaitingForSomApprovalNavigator(activity)
        return WaitingForSomApprovalPresenter(activity, currentOrderId, navigator)
      }
    }
  }

  interface Navigator {
    fun startSelfResolutionActivity(currentOrderId: String)
  }
}

/*
 * The presenter attaches its view when it is built. Calling loadOptions then starts two repository
 * lookups keyed by the order id, and this presenter is the callback for both. The Som info answer
 * becomes a SomViewModel. The issues answer picks either the product-review state or the generic
 * state. Every callback first checks that the view is still attached, so answers that arrive after
 * detach are dropped.
 */
package com.evtenix.shopper.android.ui.checkout.somapproval.presenter

import com.evtenix.shopper.android.entity.chat.OrderContact
import com.evtenix.shopper.android.injection.Repository
import com.evtenix.shopper.android.ui.base.BasePresenter
import com.evtenix.shopper.android.ui.checkout.somapproval.WaitingForSomApprovalContract
import com.evtenix.shopper.android.ui.checkout.somapproval.model.SomViewModel

class WaitingForSomApprovalPresenter(_view: WaitingForSomApprovalContract.View, private val currentOrderId:String,
                                     val navigator: WaitingForSomApprovalContract.Navigator) :
    BasePresenter<WaitingForSomApprovalContract.View>(), WaitingForSomApprovalContract.Presenter,
    Repository.ExistingIssuesHandler, Repository.SomInfoHandler {

  init {
    attachView(_view)
  }

  override fun onReviewOrder() {
    navigator.startSelfResolutionActivity(currentOrderId)
  }

  override fun loadOptions() {
    Repository.getInstance().getSomInfoFromLocal(currentOrderId, this)
    Repository.getInstance().existProductIssuesByOrderId(currentOrderId, this)
  }

  override fun handleProductIssuesFound() {
    if (isViewAttached())
      view?.showProductReviewState()
  }

  override fun handleNoProductIssuesFound() {
    if (isViewAttached())
      view?.showGenericState()
  }

  override fun handleSomInfo(somContact: OrderContact?) {
    // A null contact leaves the Som info unshown. The state shown by the issues callbacks is not
    // affected.
    if (isViewAttached() && somContact != null) {
      view?.showSomInfo(SomViewModel(somContact.fullName, somContact.avatarUrl, somContact.id))
    }
  }
}

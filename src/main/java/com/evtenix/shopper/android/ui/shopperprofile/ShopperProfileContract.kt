/*
 * Contract for the shopper profile screen, pairing a view that shows shopper details, errors and
 * UI visibility with a presenter that fetches them.
 */
package com.evtenix.shopper.android.ui.shopperprofile

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.ui.base.MvpPresenter
import com.evtenix.shopper.android.ui.base.MvpView
import com.evtenix.shopper.logic.model.shopper.Shopper

interface ShopperProfileContract {
  interface View: MvpView {

    fun showShopperInfo(shopper: Shopper)
    fun showShopperInfoIsNotAvailable()
    fun presentError(userError: UserError)
    fun showUI()
    fun hideUI()

  }

  interface Presenter: MvpPresenter<View> {

    /**
     * Results come back to the attached view through the View callbacks.
     */
    fun getShopperInfo()

  }
}

/*
 * Contract for the closest-branches screen. The presenter exposes only onCreatedActivity, and the
 * view can show loading, a no-GPS state or a list of ClosestBranchModel entries.
 */
package com.evtenix.shopper.android.ui.catalog

import com.evtenix.shopper.android.ui.base.MvpPresenter
import com.evtenix.shopper.android.ui.base.MvpView
import com.evtenix.shopper.android.ui.catalog.model.ClosestBranchModel

interface ClosestBranchesContract {

    interface View : MvpView {
        fun showNoGpsState()
        fun displayStores(storeList: List<ClosestBranchModel>)
        fun hideLoading()
        fun showLoading()
    }

    interface Presenter : MvpPresenter<View> {
        fun onCreatedActivity()
    }
}

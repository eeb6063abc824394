/*
 * Drives the closest-branches screen. It shows loading, takes the last known location and, when
 * there is one, asks StoreRepository for stores near that latitude and longitude. The returned
 * list goes to the view before loading is hidden. With no location it switches the view to its
 * no-GPS state.
 */
package com.evtenix.shopper.android.ui.catalog.presenter

import com.evtenix.shopper.android.gps.LocationService
import com.evtenix.shopper.android.injection.StoreRepository
import com.evtenix.shopper.android.ui.base.BasePresenter
import com.evtenix.shopper.android.ui.catalog.ClosestBranchesContract
import com.evtenix.shopper.android.ui.catalog.model.ClosestBranchModel

class ClosestBranchesPresenter(val view: ClosestBranchesContract.View, private val locationService: LocationService?) :
        BasePresenter<ClosestBranchesContract.View>(),
        ClosestBranchesContract.Presenter {

    init {
        attachView(view)
    }

    override fun onCreatedActivity() {
        view.showLoading()
        // The service itself is nullable, so a missing service and a missing last fix both end in
        // the no-GPS branch.
        val location = locationService?.lastKnownLocation
        if (location != null) {
            StoreRepository.getStores(location.latitude, location.longitude, view,
                    object : StoreRepository.StoresHandler {
                        override fun onFinish(list: List<ClosestBranchModel>) {
                            view.displayStores(list)
                            view.hideLoading()
                        }
                    })
        } else {
            view.showNoGpsState()
        }
    }
}

/*
 * Drives the overview screen for the view passed in, which is attached at construction. Each
 * loadOverview call shows the loader, asks the shared repository for the overview, then hands
 * earnings and metrics to the view before hiding the loader.
 */
package com.evtenix.shopper.android.ui.shopperoverview.presenter

import com.evtenix.shopper.android.injection.ShopperRepository
import com.evtenix.shopper.android.network.responses.metrics.OverviewResponse
import com.evtenix.shopper.android.ui.base.BasePresenter
import com.evtenix.shopper.android.ui.shopperoverview.ShopperOverviewContract

class ShopperOverviewPresenter(val view: ShopperOverviewContract.View): BasePresenter<ShopperOverviewContract.View>(),
        ShopperOverviewContract.Presenter {

    init {
        attachView(view)
    }

    override fun loadOverview() {
        view.showLoading()
        ShopperRepository.getInstance().getShopperOverview(object : ShopperRepository.OverviewHandler {
            override fun onResult(response: OverviewResponse) {
                view.setupEarnings(response.currentPeriod, response.lastPeriod, response.earningsHelpText)
                view.setupMetrics(response.metrics, response.calculationDescription)
                // Hiding comes last so the content is filled before the view makes it visible
                // again.
                view.hideLoading()
            }
        })
    }
}

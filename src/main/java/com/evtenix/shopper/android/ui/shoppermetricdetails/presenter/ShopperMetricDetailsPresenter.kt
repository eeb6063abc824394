/*
 * Attaches the given view when it is built. On request it shows loading and asks the repository
 * for one metric's details. In the result callback it pushes the metric and then its graph to the
 * view, and only after both calls does it hide the loading state.
 */
package com.evtenix.shopper.android.ui.shoppermetricdetails.presenter

import com.evtenix.shopper.android.injection.interfaces.ShopperRepositoryAbstraction
import com.evtenix.shopper.android.network.responses.metrics.MetricDetailsResponse
import com.evtenix.shopper.android.ui.base.BasePresenter
import com.evtenix.shopper.android.ui.shoppermetricdetails.ShopperMetricDetailsContract

/**
 * Presenter for ShopperMetricDetailsActivity
 */
class ShopperMetricDetailsPresenter(view: ShopperMetricDetailsContract.View, private val shopperRepository: ShopperRepositoryAbstraction)
    : BasePresenter<ShopperMetricDetailsContract.View>(), ShopperMetricDetailsContract.Presenter {

    init {
        // The view has to be attached here, before retrieveMetricDetails runs, because that method
        // calls the view held by BasePresenter.
        attachView(view)
    }

    override fun retrieveMetricDetails(metricId: String) {
        view.showLoading()
        // The view is passed to the repository along with the handler. Loading is hidden only
        // inside onResult, after both display calls.
        shopperRepository.getShopperMetricDetails(metricId, view, object : ShopperRepositoryAbstraction.ShopperMetricDetailsHandler {
            override fun onResult(metricDetailsResponse: MetricDetailsResponse) {
                view.displayMetric(metricDetailsResponse)
                view.displayGraph(metricDetailsResponse.graph)
                view.hideLoading()
            }
        })
    }
}

/*
 * Declares the contract between the metric details screen and its presenter. The presenter fetches
 * one metric by id and drives the view's loading state and display calls.
 */
package com.evtenix.shopper.android.ui.shoppermetricdetails

import com.evtenix.shopper.android.network.responses.metrics.GraphResponse
import com.evtenix.shopper.android.network.responses.metrics.MetricDetailsResponse
import com.evtenix.shopper.android.ui.base.MvpPresenter
import com.evtenix.shopper.android.ui.base.MvpView

interface ShopperMetricDetailsContract {

    interface View : MvpView {
        fun showLoading()

        fun hideLoading()

        fun displayMetric(metricDetails: MetricDetailsResponse)

        /**
         * The graph is nullable, so the view must handle a metric that comes without graph data.
         */
        fun displayGraph(graph: GraphResponse?)
    }

    interface Presenter : MvpPresenter<View> {
        fun retrieveMetricDetails(metricId: String)
    }

}

/*
 * Declares the two sides of the shopper overview screen: the presenter offers a single load call,
 * and the view receives loading toggles plus the earnings and metric data it must render.
 */
package com.evtenix.shopper.android.ui.shopperoverview

import com.evtenix.shopper.android.network.responses.metrics.EarningsPeriodResponse
import com.evtenix.shopper.android.network.responses.metrics.MetricOverviewResponse
import com.evtenix.shopper.android.ui.base.MvpPresenter
import com.evtenix.shopper.android.ui.base.MvpView

interface ShopperOverviewContract {

    interface View: MvpView {
        fun showLoading()
        fun hideLoading()
        /**
         * Either period may be null, and the implementing view decides how an absent period is
         * shown.
         */
        fun setupEarnings(currentPeriod: EarningsPeriodResponse?, lastPeriod: EarningsPeriodResponse?,
                          earningHelpText: String?)
        fun setupMetrics(metricList: List<MetricOverviewResponse>, calculationDescription: String?)
    }
    interface Presenter: MvpPresenter<View>{
        fun loadOverview()
    }
}

/*
 * Defines the two sides of a commission-listing screen: a presenter that loads or refreshes
 * commissions for start and end date strings, and a view that receives loading, refresh, list,
 * earnings-total and retry calls.
 */
package com.evtenix.shopper.android.ui.shoppercommissions

import com.evtenix.shopper.android.network.responses.metrics.EarningsResponse
import com.evtenix.shopper.android.ui.base.MvpPresenter
import com.evtenix.shopper.android.ui.base.MvpView
import com.evtenix.shopper.android.ui.shoppercommissions.model.CommissionItem

interface CommissionPeriodContract {

    interface View : MvpView {

        fun showLoading()
        fun stopLoading()

        fun stopRefresh()
        fun showCommissions(commissions: List<CommissionItem>)
        fun showEarningTotal(earnings: EarningsResponse?)
        fun showRetry()
    }

    interface Presenter : MvpPresenter<View> {

        fun refreshCommissions(startDate: String, endDate: String)
        fun loadCommissions(startDate: String, endDate: String)
    }
}

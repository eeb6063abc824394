/*
 * Loads a shopper's commissions for a date range through the repository and reports the outcome to
 * the attached view. Both loadCommissions and refreshCommissions show loading first. On success
 * the response's commissions are grouped by order UUID, the groups and the earnings total are
 * shown, and loading stops. On failure loading stops and a retry option is shown. The refresh path
 * also ends the refresh indicator after a successful result.
 */
package com.evtenix.shopper.android.ui.shoppercommissions.presenter

import com.evtenix.shopper.android.injection.interfaces.ShopperRepositoryAbstraction
import com.evtenix.shopper.android.network.responses.metrics.CommissionResponse
import com.evtenix.shopper.android.ui.base.BasePresenter
import com.evtenix.shopper.android.ui.shoppercommissions.CommissionPeriodContract
import com.evtenix.shopper.android.ui.shoppercommissions.model.CommissionItem

class CommissionPeriodPresenter(
        view: CommissionPeriodContract.View,
        private val shopperRepository: ShopperRepositoryAbstraction
) : BasePresenter<CommissionPeriodContract.View>(),
        CommissionPeriodContract.Presenter {

    init {
        // attachView runs in the constructor, so the view is attached before any load or refresh
        // is requested.
        attachView(view)
    }

    /**
     * Same request as loadCommissions, but a successful result also calls stopRefresh.
     */
    override fun refreshCommissions(startDate: String, endDate: String) {
        view.showLoading()
        callShopperCommissionService(startDate, endDate)
    }

    private fun callShopperCommissionService(startDate: String, endDate: String) {
        shopperRepository.getShopperCommissions(startDate, endDate, view, object : ShopperRepositoryAbstraction.CommissionsHandler {
            override fun onResult(commissionResponse: CommissionResponse) {
                val commissions = processCommissionResponse(commissionResponse)
                view.showCommissions(commissions)
                view.showEarningTotal(commissionResponse.earnings)
                view.stopLoading()
                view.stopRefresh()
            }

            override fun onFailure() {
                view.stopLoading()
                view.showRetry()
            }
        })
    }

    override fun loadCommissions(startDate: String, endDate: String) {
        view.showLoading()
        shopperRepository.getShopperCommissions(startDate, endDate, view, object : ShopperRepositoryAbstraction.CommissionsHandler {
            override fun onResult(commissionResponse: CommissionResponse) {
                val commissions = processCommissionResponse(commissionResponse)
                view.showCommissions(commissions)
                view.showEarningTotal(commissionResponse.earnings)
                view.stopLoading()
            }

            override fun onFailure() {
                view.stopLoading()
                view.showRetry()
            }
        })
    }

    /**
     * Transforms List<CommissionItemResponse> to organized List<CommissionItem>
     */
    private fun processCommissionResponse(commissionResponse: CommissionResponse): List<CommissionItem> {
        val tmpList = mutableListOf<CommissionItem>()
        for (commission in commissionResponse.commissions) {
            // Commissions with an order UUID are merged into the item titled with that UUID, in
            // order of first appearance; each one without a UUID gets its own "others" item. For
            // UUIDs A, B, A and one missing, the result is A (2), B (1), others (1).
            commission.orderCommission?.uuid?.let { uuID ->
                var commissionItem = tmpList.find { it.title == commission.orderCommission!!.uuid }
                if (commissionItem != null) {
                    commissionItem.relatedCommissions.add(commission)
                } else {
                    commissionItem = CommissionItem(commission.orderCommission!!.uuid)
                    commissionItem.relatedCommissions.add(commission)
                    tmpList.add(commissionItem)
                }
            } ?: run {
                val commissionItem = CommissionItem("others")
                commissionItem.relatedCommissions.add(commission)
                tmpList.add(commissionItem)
            }
        }
        return tmpList
    }
}

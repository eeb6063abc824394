/*
 * Declares asynchronous shopper metrics queries that report through nested callback interfaces:
 * commissions have a result path and a failure path, while metric details have only a result path.
 */
package com.evtenix.shopper.android.injection.interfaces

import com.evtenix.shopper.android.network.responses.metrics.CommissionResponse
import com.evtenix.shopper.android.network.responses.metrics.MetricDetailsResponse

interface ShopperRepositoryAbstraction {
    interface CommissionsHandler {
        fun onResult(commissionResponse: CommissionResponse)
        fun onFailure()
    }

    interface ShopperMetricDetailsHandler {
        fun onResult(metricDetailsResponse: MetricDetailsResponse)
    }

    /**
     * The date format of startDate and endDate is set by the implementation, and cancellationTag
     * may be null.
     */
    fun getShopperCommissions(startDate: String,
                              endDate: String,
                              cancellationTag: Any?,
                              commissionsHandler: CommissionsHandler)

    /**
     * The handler has no failure method, so a failed request produces no callback through this
     * interface.
     */
    fun getShopperMetricDetails(metricId: String,
                                cancellationTag: Any?,
                                mertricDetailsHandler: ShopperMetricDetailsHandler)
}

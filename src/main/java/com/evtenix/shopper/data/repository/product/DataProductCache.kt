/*
 * Holds three nullable deferred product-list results that any caller can read but only code in the
 * same module can assign.
 */
package com.evtenix.shopper.data.repository.product

import com.evtenix.shopper.data.remote.response.OrderProductResponse
import kotlinx.coroutines.Deferred

class DataProductCache {
    /**
     * Stays null until assigned; awaiting the same Deferred again returns its one completed
     * result.
     */
    var onFoundProductList:Deferred<List<OrderProductResponse>>?=null
        internal set
    var onPendingProductList:Deferred<List<OrderProductResponse>>?=null
        internal set
    var onReviewProductList:Deferred<List<OrderProductResponse>>?=null
        internal set
}

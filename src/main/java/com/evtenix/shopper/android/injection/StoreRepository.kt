/*
 * Fetches store branches near a coordinate through RestApi and passes them to a StoresHandler as
 * ClosestBranchModel values. Only success is overridden here, so the handler is called only when
 * the request succeeds; the view goes to GenericCallback.
 */
package com.evtenix.shopper.android.injection

import com.evtenix.shopper.android.network.GenericCallback
import com.evtenix.shopper.android.network.RestApi
import com.evtenix.shopper.android.ui.catalog.model.ClosestBranchModel
import com.evtenix.shopper.android.ui.catalog.model.toModelList
import com.evtenix.shopper.data.remote.entries.StoreBranchEntry
import retrofit.client.Response

object StoreRepository {

    fun getStores(latitude: Double, longitude: Double, view: Any, handler: StoresHandler) {
        val callback = object : GenericCallback<List<StoreBranchEntry>>(view) {
            override fun success(t: List<StoreBranchEntry>, response: Response?) {
                handler.onFinish(t.toModelList())
            }
        }
        RestApi.getStores(latitude, longitude, callback)
    }

    interface StoresHandler {

        fun onFinish(stores: List<ClosestBranchModel>)
    }
}

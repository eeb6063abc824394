package com.evtenix.shopper.android.network

import com.evtenix.shopper.android.application.ShopperApp
import com.evtenix.shopper.android.network.error.ErrorFactory
import com.evtenix.shopper.android.network.error.HTTPUserErrorContainer
import retrofit.RetrofitError

abstract class ShopperOrderCallback<T>(view: Any) : GenericCallback<T>(view) {

    /**
     * Only user errors with a code are handled here; everything else takes the generic failure
     * path.
     */
    override fun failure(error: RetrofitError) {
        val httpUserErrorContainer = ErrorFactory.make(error)

        if (httpUserErrorContainer !is HTTPUserErrorContainer || httpUserErrorContainer.code == null) {
            super.failure(error)
            return
        }

        val response = error.response
        // A 400 with a user message sends the shopper to the disconnect screen; any other status
        // or a missing message takes the generic failure path.
        if (response.status == 400 && httpUserErrorContainer.body.userMessage != null) {
            ShopperApp().goToDisconnectScreen(httpUserErrorContainer.body.userMessage!!)
        } else {
            super.failure(error)
        }
    }
}

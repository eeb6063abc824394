/*
 * Retrofit interface that fetches the shopper's pending actions, with no order in the path, and
 * hands a PendingActionsResponse to the callback.
 */
package com.evtenix.shopper.data.remote.service

import com.evtenix.shopper.data.feature.onboardingchecking.PendingActionsResponse

import retrofit.Callback
import retrofit.http.GET

interface PendingActionsApiDefinitions {

    @GET("/shopper_api/v100/shopper/pending_actions")
    fun getPendingActions(callback: Callback<PendingActionsResponse>)
}

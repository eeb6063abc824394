/*
 * Retrofit interface that asks the config endpoint about an app version; platform and version
 * become query parameters, and the result reaches the callback asynchronously.
 */
package com.evtenix.shopper.data.remote.service

import com.evtenix.shopper.data.feature.appversion.AppVersionResponse

import retrofit.Callback
import retrofit.http.GET
import retrofit.http.Query

interface AppVersionApiDefinitions {

    @GET("/shopper_api/v100/config")
    fun getAppVersion(@Query("platform") platform: String,
                      @Query("version") version: String,
                      callback: Callback<AppVersionResponse>)
}

/*
 * Fetches a messaging token by form-posting role and provider. Unlike the other interfaces here it
 * has no callback, so the call blocks its thread, returns TokenResponse directly and reports
 * failures by throwing.
 */
package com.evtenix.shopper.data.remote.service

import com.evtenix.chat.core.data.entity.TokenResponse

import retrofit.http.Field
import retrofit.http.FormUrlEncoded
import retrofit.http.Headers
import retrofit.http.POST

interface MessagingApiDefinition {

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    @POST("/messaging_api/v1/token/")
    fun fetchMessagingApiToken(@Field("role") role: String,
                               @Field("provider") provider: String): TokenResponse
}

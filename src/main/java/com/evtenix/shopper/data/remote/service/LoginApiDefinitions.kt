package com.evtenix.shopper.data.remote.service

import com.evtenix.shopper.android.network.Urls
import com.evtenix.shopper.commons.ApiToken
import retrofit.Callback
import retrofit.http.Field
import retrofit.http.FormUrlEncoded
import retrofit.http.Headers
import retrofit.http.POST

interface LoginApiDefinitions {

    /**
     * OAuth2 token request: the shopper's e-mail and password with the grant type and the app's
     * client credentials, sent as a form.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    @POST(Urls.OAUTH2_TOKEN)
    fun getApiToken(@Field("username") email: String,
                    @Field("password") password: String,
                    @Field("grant_type") grantType: String,
                    @Field("client_id") clientId: String,
                    @Field("client_secret") clientSecret: String,
                    callback: Callback<ApiToken>)
}

/*
 * OkHttp interceptor that rebuilds each outgoing request with the current API token and the
 * helper's user agent, language tag and version string, then passes it down the chain.
 */
package com.evtenix.shopper.android.network

import com.evtenix.shopper.commons.TokenManager
import okhttp3.Interceptor
import okhttp3.Response

internal class HeaderShopperApiInterceptor(
    private val helper: DataConfigHelper,
    private val tokenManager: TokenManager
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.run {
            val originalRequest = request()
            val headers = originalRequest
                .headers
                .newBuilder()
                .apply {
                    // set replaces any header of the same name already on the request; with no
                    // token, no Authorization is added and any existing one stays as it was.
                    tokenManager.getApiToken()?.let { token ->
                        set("Authorization", "${token.tokenType} ${token.accessToken}")
                    }
                    set("User-Agent", helper.getUserAgent())
                    set("Accept-Language", helper.getLanguageTag())
                    set("X-Mimerix-Version", helper.getUserVersion())
                }
                .build()
            proceed(originalRequest.newBuilder().headers(headers).build())
        }
    }
}

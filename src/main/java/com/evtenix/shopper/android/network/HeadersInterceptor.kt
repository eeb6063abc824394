/*
 * Request interceptor for the retrofit RequestInterceptor API that adds the same token,
 * User-Agent, language and version headers as the OkHttp variant.
 */
package com.evtenix.shopper.android.network

import com.evtenix.shopper.commons.TokenManager
import retrofit.RequestInterceptor

internal class HeadersInterceptor(
    private val helper: DataConfigHelper,
    private val tokenManager: TokenManager
) : RequestInterceptor {

    override fun intercept(request: RequestInterceptor.RequestFacade?) {
        // A null request makes every call here a no-op, and a missing token skips only the
        // Authorization header.
        tokenManager.getApiToken()?.let { token ->
            request?.addHeader("Authorization", "${token.tokenType} ${token.accessToken}")
        }
        request?.addHeader("User-Agent", helper.getUserAgent())
        request?.addHeader("Accept-Language", helper.getLanguageTag())
        request?.addHeader("X-Mimerix-Version", helper.getUserVersion())
    }
}

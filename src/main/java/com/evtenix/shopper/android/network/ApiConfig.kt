/*
 * Lazily builds one shared OkHttpClient with three-minute timeouts plus authentication and
 * idempotency interceptors, then hands that same instance to every later caller.
 */
package com.evtenix.shopper.android.network

import com.evtenix.shopper.commons.TokenManager
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class ApiConfig private constructor() {

    companion object {
        @Volatile
        private var cachedClient: OkHttpClient? = null

        fun getClient(manager: TokenManager): OkHttpClient {
            // Double-checked locking: the volatile read skips the lock once a client exists, and
            // the second check inside the lock keeps two threads from both building one; the
            // manager passed on later calls is ignored.
            return cachedClient ?: synchronized(this) {
                cachedClient ?: buildRetrofitClient(manager).also {
                    cachedClient = it
                }
            }
        }

        private fun buildRetrofitClient(manager: TokenManager): OkHttpClient {
            val builder = OkHttpClient.Builder().apply {

                connectTimeout(3, TimeUnit.MINUTES)
                readTimeout(3, TimeUnit.MINUTES)
                writeTimeout(3, TimeUnit.MINUTES)

                addInterceptor(AuthenticationInterceptor(manager))
                addInterceptor(IdempotencyInterceptor())
            }
            return builder.build()
        }
    }
}

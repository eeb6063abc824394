package com.evtenix.shopper.data.datasource.remote

import backend.ShopperBackend
import com.evtenix.shopper.android.commons.RetrofitRestServiceManager
import com.evtenix.shopper.android.commons.SessionDataApiTokenManager
import com.evtenix.shopper.android.enums.ContractTypes
import com.evtenix.shopper.android.enums.TransportationTypes
import com.evtenix.shopper.android.injection.DataInjector
import com.evtenix.shopper.android.network.DataConfigHelper
import com.evtenix.shopper.android.network.error.ErrorFactory
import com.evtenix.shopper.android.utils.interfaces.TokenPreferences
import com.evtenix.shopper.commons.ApiToken
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.data.remote.response.ShopperResponse
import com.evtenix.shopper.android.ui.start.StartSession
import com.google.gson.Gson
import com.mimerix.shoppers.android.analytic.Tracker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.Locale
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class RemoteShopperDataSourceTest {

    private val seed = """{"accounts": [{"email": "ana@example.com", "password": "picking123", "shopper_id": 7}],
        "shoppers": [{"id": 7, "username": "ana@example.com", "full_name": "Ana Torres", "phone_number": "+56911112222",
        "contract_type": "CONTRACTOR", "available": true, "transportation_types": ["CAR", "BIKE"],
        "credential_info": {"expiration_date": "2031-01-31"}, "last_order_disclaimer": "Last one", "cards": []}]}"""

    @Test
    fun theLoggedInShopperProfileIsReadFromTheServer() {
        val backend = ShopperBackend.start(seed)
        try {
            // The REST client set up as the app does it: idempotency store, token manager, client
            // config and the host setting.
            DataInjector.getInstance().initialize(RuntimeEnvironment.getApplication())
            val tokens = SessionDataApiTokenManager(object : TokenPreferences {
                var json = ""
                override fun getToken() = json
                override fun setToken(apiToken: ApiToken?) { json = Gson().toJson(apiToken) }
            })
            val config = DataConfigHelper.Builder().setLocale(Locale.US).build()
            val tracker = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Tracker::class.java)) { _, _, _ -> null } as Tracker
            val manager = RetrofitRestServiceManager(tokens, config, tracker)
            manager.setHost(backend.url())

            var token: ApiToken? = null
            RemoteLoginDataSource(manager).doLogin("ana@example.com", "picking123", { token = it }, { throw AssertionError(it.userError.type) })
            val accessToken = awaitOnMainLooper { token }.accessToken
            assertEquals(backend.store().all("tokens")[0].get("access_token").asString, accessToken)

            var answer: Either<*, *>? = null
            thread { answer = runBlocking { RemoteShopperDataSource(manager, ErrorFactory()).fetchShopperInformation() } }
            val shopper = (awaitOnMainLooper { answer } as Either.Right).value as ShopperResponse
            assertEquals("Ana Torres", shopper.fullName)
            assertEquals(ContractTypes.CONTRACTOR, shopper.contractType)
            assertEquals(listOf(TransportationTypes.CAR, TransportationTypes.BIKE), shopper.transportationTypes)
            assertEquals("2031-01-31", shopper.credentialInfo?.expirationDate)
        } finally {
            backend.stop()
        }
    }

    /** Retrofit delivers its callbacks on the main looper. */
    private fun <T> awaitOnMainLooper(value: () -> T?): T = StartSession.awaitMain(Duration.ZERO, "the server", value)
}

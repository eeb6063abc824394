package com.evtenix.shopper.android.network

import backend.ShopperBackend
import com.evtenix.shopper.android.commons.RetrofitRestServiceManager
import com.evtenix.shopper.android.commons.SessionDataApiTokenManager
import com.evtenix.shopper.android.enums.HTTPMethod
import com.evtenix.shopper.android.enums.ResultStatus
import com.evtenix.shopper.android.injection.DataInjector
import com.evtenix.shopper.android.network.synchronization.model.Request
import com.evtenix.shopper.android.utils.interfaces.TokenPreferences
import com.evtenix.shopper.commons.ApiToken
import com.google.gson.Gson
import com.mimerix.shoppers.android.analytic.Tracker
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy
import java.util.Locale
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class IdempotencyTest {

    private val seed = """{"orders": [{"id": 501, "uuid": "order-501", "type": "PICKING", "picking_status": "PICKING_SHOPPING",
        "picker": {"id": 8}, "products": [{"id": 1, "type": "order_product", "status": "PENDING", "quantity": 1,
        "branch_price_amount": {"amount": 990, "currency": "CLP"}, "product": {"id": 11, "name": "Milk"}}]}]}"""

    /** The POST a queued custom product replays, sent as the synchronization queue sends it (off the main thread). */
    private fun send(body: String) = Request("/shopper_api/v100/shopper/orders/order-501/products", body, HashMap(), HTTPMethod.POST)
        .builApiRequest().also { thread { ShopperAPI.performRequest(it) }.join() }.result!!

    @Test
    fun aRefusedPostIsRetriedWithTheSameKeyAndANewActionGetsANewOne() {
        val backend = ShopperBackend.start(seed)
        try {
            DataInjector.getInstance().initialize(RuntimeEnvironment.getApplication())
            val tokens = SessionDataApiTokenManager(object : TokenPreferences {
                var json = ""
                override fun getToken() = json
                override fun setToken(apiToken: ApiToken?) { json = Gson().toJson(apiToken) }
            })
            val tracker = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Tracker::class.java)) { _, _, _ -> null } as Tracker
            RetrofitRestServiceManager(tokens, DataConfigHelper.Builder().setLocale(Locale.US).build(), tracker).setHost(backend.url())
            val token = backend.issueToken(7)
            tokens.setApiToken(ApiToken(token["access_token"].asString, "Bearer", token["refresh_token"].asString))
            val bread = """{"quantity": 2.0, "price": 1990.0, "barcode": "", "name": "Country bread", "buy_unit": "kg"}"""

            // Not yet assigned to this shopper: refused, and the key is kept for the retry.
            assertEquals(ResultStatus.FAILURE, send(bread).status)
            backend.store().find("orders", "uuid", "order-501")["picker"].asJsonObject.addProperty("id", 7)
            assertEquals(ResultStatus.SUCCESS, send(bread).status)
            // After the success the key is dropped: the same body sent again is a new action.
            assertEquals(ResultStatus.SUCCESS, send(bread).status)

            val keys = backend.received("POST", "/shopper_api/v100/shopper/orders/order-501/products").map { it.header("Idempotency-Key") }
            assertEquals(3, keys.size)
            assertEquals(keys[0], keys[1])
            assertNotEquals(keys[1], keys[2])
            val breads = backend.store().find("orders", "uuid", "order-501")["products"].asJsonArray
                .count { it.asJsonObject["type"].asString == "order_custom_product" }
            assertEquals(2, breads)
        } finally {
            backend.stop()
        }
    }

    @Test
    fun aPostWithAnEmptyBodyIsSent() {
        val backend = ShopperBackend.start(seed)
        try {
            DataInjector.getInstance().initialize(RuntimeEnvironment.getApplication())
            val client = OkHttpClient.Builder().addInterceptor(IdempotencyInterceptor()).build()
            val post = okhttp3.Request.Builder().url(backend.url() + "/shopper_api/v100/shopper/me/autoassign_orders")
                .post(RequestBody.create(null, ByteArray(0))).build()
            thread { client.newCall(post).execute().close() }.join()

            assertNotNull(backend.received("POST", "/shopper_api/v100/shopper/me/autoassign_orders").single().header("Idempotency-Key"))
        } finally {
            backend.stop()
        }
    }
}

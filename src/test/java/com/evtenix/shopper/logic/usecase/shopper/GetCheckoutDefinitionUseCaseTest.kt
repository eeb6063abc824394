package com.evtenix.shopper.logic.usecase.shopper

import android.content.ContentValues
import backend.ShopperBackend
import com.evtenix.shopper.android.commons.RetrofitRestServiceManager
import com.evtenix.shopper.android.commons.SessionDataApiTokenManager
import com.evtenix.shopper.android.entity.responses.ShopperCheckoutPaymentMethodType
import com.evtenix.shopper.android.injection.ContentResolverWrapper
import com.evtenix.shopper.android.injection.DataInjector
import com.evtenix.shopper.android.network.DataConfigHelper
import com.evtenix.shopper.android.sql.Order
import com.evtenix.shopper.android.utils.interfaces.TokenPreferences
import com.evtenix.shopper.commons.ApiToken
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.commons.SupportedCodeType
import com.evtenix.shopper.data.datasource.local.LocalCheckoutDataSource
import com.evtenix.shopper.data.datasource.remote.RemoteCheckoutDataSource
import com.evtenix.shopper.domain.commons.DomainErrorFactory
import com.evtenix.shopper.domain.commons.HandledError
import com.evtenix.shopper.domain.mapper.CheckoutMapper
import com.evtenix.shopper.domain.model.ShopperCheckout
import com.evtenix.shopper.domain.repository.checkout.DataCheckoutRepository
import com.evtenix.shopper.android.ui.start.StartSession
import com.google.gson.Gson
import com.mimerix.shoppers.android.analytic.Tracker
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.Locale
import kotlin.concurrent.thread

/**
 * The checkout overview rests on this: the order's checkout (how to pay, the steps and their
 * payment codes) comes from the server once and is then read from the order's local row; an order
 * that is not in checkout gets the server's message.
 */
@RunWith(RobolectricTestRunner::class)
class GetCheckoutDefinitionUseCaseTest {

    private val seed = """{"shoppers": [{"id": 101, "full_name": "Ana Torres", "cards": []}],
        "orders": [
          {"id": "6001", "uuid": "u-6001", "type": "PICKING", "picking_status": "PICKING_CHECKOUT", "picker": {"id": 101},
           "products": [], "checkout": {"payment_method": "CODE", "type": "CLASSIC", "information": {
             "label": "Pay at the till with the order's code", "iconset": {"1x": "https://img.example/code.png"},
             "steps_info": [{"text": "Tell the cashier it is a company order"},
                            {"text": "Show the payment code", "scan_data": {"barcode_type": "EAN13", "barcode_value": "7801234567894"}}]}}},
          {"id": "6002", "uuid": "u-6002", "type": "PICKING", "picking_status": "PICKING_SHOPPING", "picker": {"id": 101},
           "products": [], "checkout": {"payment_method": "CODE", "type": "CLASSIC", "information": {"label": "x", "iconset": {}, "steps_info": []}}}]}"""

    private lateinit var backend: ShopperBackend
    private lateinit var useCase: GetCheckoutDefinitionUseCase

    @Before
    fun setUp() {
        backend = ShopperBackend.start(seed)
        val app = RuntimeEnvironment.getApplication()
        DataInjector.getInstance().initialize(app)
        val tokens = SessionDataApiTokenManager(object : TokenPreferences {
            var json = ""
            override fun getToken() = json
            override fun setToken(apiToken: ApiToken?) { json = Gson().toJson(apiToken) }
        })
        val token = backend.issueToken(101)
        tokens.setApiToken(ApiToken(token.get("access_token").asString, token.get("token_type").asString, token.get("refresh_token").asString))
        val tracker = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Tracker::class.java)) { _, _, _ -> null } as Tracker
        val manager = RetrofitRestServiceManager(tokens, DataConfigHelper.Builder().setLocale(Locale.US).build(), tracker)
        manager.setHost(backend.url())
        val resolver = ContentResolverWrapper(app.contentResolver)
        // The order as the app keeps it once accepted: its row in the orders table.
        resolver.insert(Order.CONTENT_URI, ContentValues().apply {
            put(Order.ID, "6001"); put(Order.UUID, "u-6001"); put(Order.TYPE, "PICKING")
        })
        useCase = GetCheckoutDefinitionUseCase(
            DataCheckoutRepository(LocalCheckoutDataSource(resolver), RemoteCheckoutDataSource(manager), CheckoutMapper),
            DomainErrorFactory)
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun theCheckoutComesFromTheServerOnceThenFromTheOrdersRow() {
        val first = (definitionOf("6001", "u-6001") as Either.Right).value
        assertEquals(ShopperCheckoutPaymentMethodType.CODE, first.paymentMethod)
        assertEquals("Pay at the till with the order's code", first.information.label)
        val code = first.information.stepsInfo[1].scanData!!
        assertEquals(SupportedCodeType.EAN13 to "7801234567894", code.barcodeTypes to code.barcodeValue)

        val again = (definitionOf("6001", "u-6001") as Either.Right).value
        assertEquals(listOf("Tell the cashier it is a company order", "Show the payment code"), again.information.stepsInfo.map { it.text })
        assertEquals(1, backend.received("GET", "/shopper_api/v100/shopper/orders/u-6001/checkout_definition").size)
    }

    @Test
    fun anOrderStillBeingShoppedGetsTheServersMessage() {
        val error = (definitionOf("6002", "u-6002") as Either.Left).error
        assertEquals("The order is PICKING_SHOPPING.", (error as HandledError.CommonError).getUserError())
    }

    private fun definitionOf(orderId: String, orderUuid: String): Either<HandledError, ShopperCheckout> {
        var answer: Either<HandledError, ShopperCheckout>? = null
        thread { answer = runBlocking { useCase.execute(GetCheckoutDefinitionUseCase.Params(orderId, orderUuid)) } }
        return StartSession.awaitMain(Duration.ZERO, "the server") { answer }
    }
}

package com.evtenix.shopper.logic.usecase.order

import android.content.ContentValues
import backend.ShopperBackend
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.sql.Order
import com.evtenix.shopper.android.ui.start.StartSession
import com.evtenix.shopper.commons.ProductStatuses
import com.evtenix.shopper.logic.model.common.ProductDiff
import com.evtenix.shopper.logic.model.product.Product
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.concurrent.thread

/**
 * The products of a picking order as the server now has them against those stored on the device:
 * the ones whose status changed on the server.
 */
@RunWith(RobolectricTestRunner::class)
class MakeDiffBetweenLocalRemoteProductsUseCaseTest {

    private val seed = """{"shoppers": [{"id": 101, "full_name": "Ana Torres", "cards": []}],
        "orders": [
          {"id": "6001", "uuid": "u-6001", "type": "PICKING", "picking_status": "PICKING_SHOPPING", "delivery_status": "DELIVERY_PENDING", "picker": {"id": 101},
           "products": [{"id": 600101, "status": "REVIEW", "quantity": 2, "quantity_found": 0, "type": "order_product",
             "branch_price_amount": {"amount": 1090, "currency": "CLP"},
             "display_buy_unit": {"type": "COUNTABLE", "short_name": "un", "display_name": "Unit"},
             "product": {"id": 301, "name": "Whole milk 1 L", "barcodes": ["7802900001234"], "features": []}}]},
          {"id": "6002", "uuid": "u-6002", "type": "PICKING", "picking_status": "PICKING_SHOPPING", "delivery_status": "DELIVERY_PENDING", "picker": {"id": 102},
           "products": []}]}"""

    private lateinit var backend: ShopperBackend
    private val useCase get() = MakeDiffBetweenLocalRemoteProductsUseCase(
        Injection.getDataModuleInjector().providesOrderRepository(), Injection.getDataModuleInjector().providesProductRepository())

    @Before
    fun setUp() {
        backend = ShopperBackend.start(seed)
        StartSession.pointAppAt(backend)
        StartSession.logIn(backend, 101)
        // The orders as the app keeps them once taken: their rows in the orders table.
        for (id in listOf("6001", "6002")) {
            Injection.getContentResolverWrapper().insert(Order.CONTENT_URI, ContentValues().apply {
                put(Order.ID, id); put(Order.UUID, "u-$id"); put(Order.TYPE, "PICKING")
            })
        }
    }

    @After
    fun stopBackend() = backend.stop()

    private fun diffOf(orderId: String): Pair<List<ProductDiff<Product>>?, UserError?> {
        var diff: List<ProductDiff<Product>>? = null
        var error: UserError? = null
        useCase.execute(MakeDiffBetweenLocalRemoteProductsUseCase.Params(orderId), { diff = it }, { error = it })
        StartSession.awaitMain(what = "the diff") { (diff to error).takeIf { diff != null || error != null } }
        return diff to error
    }

    @Test
    fun anOrderTheServerNoLongerGivesThisShopperIsReportedAsAnError() {
        val (diff, error) = diffOf("6002")

        assertNull(diff)
        assertTrue(error!!.message!!.endsWith("is not assigned to you."))
    }

    @Test
    fun theServersProductsAreThoseOfTheOrderNamedByItsUuid() {
        // The products stored as the order's details screen stores them.
        var stored = false
        thread {
            runBlocking { Injection.getDomainModuleInjector().providesGetOrderDetailsUseCase().execute(GetOrderDetailsUseCase.Params("6001", "u-6001")) }
            stored = true
        }
        StartSession.awaitMain(what = "the stored products") { stored.takeIf { it } }
        // The customer's answer moves the product on, on the server.
        backend.store().find("orders", "id", "6001").getAsJsonArray("products")[0].asJsonObject.addProperty("status", "FOUND")

        val (diff, error) = diffOf("6001")

        assertNull(error)
        assertEquals(listOf(ProductStatuses.FOUND to ProductStatuses.REVIEW), diff!!.map { it.remote.status to it.local.status })
        assertEquals(2, backend.received("GET", "/shopper_api/v100/shopper/orders/u-6001").size)
    }
}

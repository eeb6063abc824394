package com.evtenix.shopper.android.network.synchronization

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import backend.ShopperBackend
import com.evtenix.shopper.android.entity.responses.OrderProduct
import com.evtenix.shopper.android.injection.ProductRepository
import com.evtenix.shopper.android.network.synchronization.model.SynchronizationQueue
import com.evtenix.shopper.android.network.synchronization.model.interfaces.SynchronizationFinishedListener
import com.evtenix.shopper.android.sql.Product
import com.evtenix.shopper.android.ui.start.StartSession
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SynchronizationQueueTest {

    private val seed = """{"orders": [{"id": 501, "uuid": "order-501", "type": "PICKING", "picking_status": "PICKING_SHOPPING",
        "picker": {"id": 7}, "products": [{"id": 1, "type": "order_product", "status": "PENDING", "quantity": 1,
        "branch_price_amount": {"amount": 990, "currency": "CLP"}, "product": {"id": 11, "name": "Milk"}}]}]}"""

    private lateinit var backend: ShopperBackend
    private val context = RuntimeEnvironment.getApplication()
    private val connectivity = shadowOf(context.getSystemService(ConnectivityManager::class.java))
    private val productsPath = "/shopper_api/v100/shopper/orders/order-501/products"

    @Before
    fun signIn() {
        // The manager belongs to one app start: let go of the one a previous test's app made.
        ReflectionHelpers.setStaticField(SynchronizationManager::class.java, "instance", null)
        backend = ShopperBackend.start(seed)
        StartSession.pointAppAt(backend)
        StartSession.logIn(backend, 7)
    }

    @After
    fun stop() = backend.stop()

    private fun customProduct() = Gson().fromJson("""{"type": "order_custom_product", "status": "FOUND", "quantity": 2,
        "quantity_found": 2, "shopper_price_amount": {"amount": 1990, "currency": "CLP"},
        "product": {"name": "Country bread", "package": "1 kg"}, "display_buy_unit": {"short_name": "kg"}}""", OrderProduct::class.java)

    private fun untilFinished(queue: SynchronizationQueue, start: () -> Unit) {
        // The manager enables a queue it hands out, which starts a run on a thread of its own; the
        // end of that run, with nothing queued yet, is not the end awaited here.
        val runEnd = System.nanoTime() + TimeUnit.SECONDS.toNanos(5)
        while (ReflectionHelpers.getField<Boolean>(queue, "isRunning") && System.nanoTime() < runEnd) Thread.sleep(10)
        val finished = CountDownLatch(1)
        queue.listener = SynchronizationFinishedListener { finished.countDown() }
        start()
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (finished.await(10, TimeUnit.MILLISECONDS)) return
        }
        throw AssertionError("the queue did not finish")
    }

    @Test
    fun aProductAddedOfflineIsSentOnceWhenTheConnectionReturns() {
        connectivity.setActiveNetworkInfo(null)
        val queue = SynchronizationManager.getInstance().getQueue("order-501")
        // A device tells the app it went offline.
        context.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true))
        shadowOf(Looper.getMainLooper()).idle()
        untilFinished(queue) { ProductRepository.addCustomProductRequest("501", "order-501", customProduct()) }
        assertEquals(1, queue.numberOfPendingTasks)
        assertEquals(0, backend.received("POST", productsPath).size)

        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        untilFinished(queue) { context.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION)) }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(0, queue.numberOfPendingTasks)
        val sent = backend.received("POST", productsPath).single()
        assertNotNull(sent.header("Idempotency-Key"))
        val created = backend.store().find("orders", "uuid", "order-501")["products"].asJsonArray
            .map { it.asJsonObject }.single { it["type"].asString == "order_custom_product" }
        assertEquals("Country bread", created["product"].asJsonObject["name"].asString)
        // The result manager gives the local product the id the server assigned (written by an AsyncTask).
        val expected = created["product"].asJsonObject["id"].asLong
        var stored = 0L
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            stored = context.contentResolver.query(Product.CONTENT_URI, null, "order_uuid = ?", arrayOf("order-501"), null)!!
                .use { it.moveToFirst(); OrderProduct.createProductFromCursor(it).productDetails.id }
            if (stored == expected) return
            Thread.sleep(10)
        }
        assertEquals(expected, stored)
    }

    @Test
    fun aSentProductIsKeptOnceUnderTheServersId() {
        val queue = SynchronizationManager.getInstance().getQueue("order-501")
        untilFinished(queue) { ProductRepository.addCustomProductRequest("501", "order-501", customProduct()) }
        val created = backend.store().find("orders", "uuid", "order-501")["products"].asJsonArray
            .map { it.asJsonObject }.single { it["type"].asString == "order_custom_product" }
        // The result manager replaces the local row (written by an AsyncTask).
        var ids = emptyList<Long>()
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            ids = context.contentResolver.query(Product.CONTENT_URI, null, "order_uuid = ?", arrayOf("order-501"), null)!!
                .use { generateSequence { if (it.moveToNext()) it.getLong(it.getColumnIndex("_id")) else null }.toList() }
            if (ids == listOf(created["id"].asLong)) return
            Thread.sleep(10)
        }
        assertEquals(listOf(created["id"].asLong), ids)
    }

    @Test
    fun aRefusedTaskStaysQueuedWithTheServersReasonAndItsOneKey() {
        // The order belongs to another shopper: every attempt is refused.
        backend.store().find("orders", "uuid", "order-501")["picker"].asJsonObject.addProperty("id", 8)
        val queue = SynchronizationQueue("order-501").apply { save() }
        untilFinished(queue) { queue.addTask(SynchronizedRestAPI.addCustomProduct("order-501", customProduct().apply { localIdentifier = "local-1" })) }

        assertEquals(1, queue.numberOfPendingTasks)
        assertEquals("There is no order order-501.", queue.failureReason)
        val attempts = backend.received("POST", productsPath)
        assertEquals(4, attempts.size)
        assertEquals(1, attempts.map { it.header("Idempotency-Key") }.toSet().size)
    }
}

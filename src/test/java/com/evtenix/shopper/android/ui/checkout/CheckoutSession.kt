package com.evtenix.shopper.android.ui.checkout

import android.content.ContentValues
import android.os.Looper
import backend.ShopperBackend
import com.evtenix.shopper.android.entity.responses.OrderResponse
import com.evtenix.shopper.android.injection.AsyncTaskManager
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.interfaces.OnAsyncTaskFinished
import com.evtenix.shopper.android.network.RestApi
import com.evtenix.shopper.android.sql.BagsSchema
import com.evtenix.shopper.android.sql.Order
import com.evtenix.shopper.android.sql.Product
import com.evtenix.shopper.android.sql.Receipt
import com.evtenix.shopper.android.sql.ReceiptFieldsTable
import com.evtenix.shopper.android.ui.orders.OrdersSession
import com.evtenix.shopper.android.ui.start.StartSession
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.logic.usecase.order.GetOrderDetailsUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import java.time.Duration

/**
 * The checkout area's tests: shopper 7 with order 6001 done shopping (PICKING_CHECKOUT) on the
 * backend stand-in, and the app, logged in, holding the order as it stores it from the server.
 */
object CheckoutSession {

    const val SHOPPER_ID = 7L
    const val ORDER_ID = "6001"
    const val ORDER_UUID = "0f1e2d3c-0001-4000-8000-000000006001"

    /** [orderExtra] adds fields to the order, [top] top-level collections ("receipts", "cards"). */
    fun seed(orderExtra: String = "", top: String = "") = """{
      "firebase": {"database_url": "https://rtdb.example"},
      "shoppers": [{"id": 7, "username": "ana@example.com", "full_name": "Ana Torres", "available": true,
        "cards": [{"id": "card-1", "name": "Company Visa 4242", "cardType": "MIMERIX"}]},
        {"id": 8, "username": "diego@example.com", "full_name": "Diego Rojas", "available": true, "lat": -33.44, "lng": -70.64}],
      $top
      "orders": [{"id": "$ORDER_ID", "uuid": "$ORDER_UUID", "type": "PICKING",
        "picking_status": "PICKING_CHECKOUT", "delivery_status": "DELIVERY_PENDING", "order_kind": "NORMAL",
        "chat_url": "https://rtdb.example/chats/$ORDER_ID",
        "promised_delivery_time": "2030-05-04T18:00:00Z", "customer": {"first_name": "Carla", "last_name": "Diaz", "profile_picture_url": "https://img.example/carla.png"},
        "address": {"formatted": "Main St 1", "components": {"lat": -33.42, "lng": -70.61}},
        "store_branch": {"id": 11, "store_name": "FreshMart", "branch_name": "FreshMart Centro", "address": "Centre 8",
          "lat": -33.43, "lng": -70.65, "is_current": true},
        "picker": {"id": 7, "first_name": "Ana", "last_name": "Torres"},
        "shopping_operation_manager": {"first_name": "Sofia", "last_name": "Mena", "profile_picture_url": "https://img.example/sofia.png"},
        "som_chat_capabilities": {"available": false, "topics": []},
        "products": [{"id": 600101, "status": "FOUND", "quantity": 2, "quantity_found": 2, "type": "order_product",
          "branch_price_amount": {"amount": 1090, "currency": "CLP"},
          "display_buy_unit": {"type": "COUNTABLE", "short_name": "un", "display_name": "Unit"},
          "product": {"id": 301, "name": "Whole milk 1 L", "barcodes": ["7802900001234"], "features": []}}],
        "bags": [{"id": "bag-paper", "type": "PAPER", "name": "Paper bag", "description": "Large paper bag", "quantity": 0}],
        "total_field": {"name": "total", "label": "Receipt total", "descriptor": {"type": "NUMERIC", "currency": "CLP"}},
        "receipt_fields": {},
        "allowed_payment_methods": ["mimerix_personal", "personal"],
        "checkout": {"payment_method": "CODE", "type": "CLASSIC", "information": {
          "label": "Pay at the till with the order's code", "iconset": {},
          "steps_info": [{"text": "Tell the cashier it is a company order"},
                         {"text": "Show the payment code", "scan_data": {"barcode_type": "EAN13", "barcode_value": "7801234567894"}}]}}
        $orderExtra}]}"""

    /** The stand-in started with [seed], the app pointed at it and logged in as shopper 7. */
    fun start(seed: String = seed()): ShopperBackend {
        RuntimeEnvironment.getApplication()
        val backend = ShopperBackend.start(seed)
        StartSession.pointAppAt(backend)
        StartSession.logIn(backend, SHOPPER_ID)
        StartSession.pointLiveAt(backend)
        Injection.getShopperPreferences().setShopperId(SHOPPER_ID)
        OrdersSession.bindLocationService()
        forgetOrder()
        // A device's clock counts from boot; the app's tap guards expect more than a few seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        return backend
    }

    /**
     * The app's database outlives a test in this JVM: the order's rows another test left (its
     * receipts, counted bags, stored checkout) go, as on a phone that never had the order.
     */
    private fun forgetOrder() {
        val resolver = Injection.getContentResolverWrapper()
        resolver.delete(Order.CONTENT_URI, "id = ?", arrayOf(ORDER_ID))
        for (table in listOf(Receipt.CONTENT_URI, BagsSchema.CONTENT_URI, ReceiptFieldsTable.CONTENT_URI, Product.CONTENT_URI)) {
            resolver.delete(table, "order_id = ?", arrayOf(ORDER_ID))
        }
    }

    /**
     * The order as the app keeps it once the shopper has it: its summary stored as the order list
     * stores it, then its details (bags, receipt fields, payment methods) as the order screens do.
     */
    fun storeOrder() {
        val app = RuntimeEnvironment.getApplication()
        var summaryStored = false
        RestApi.getOrderSummary(ORDER_UUID, object : Callback<OrderResponse> {
            override fun success(order: OrderResponse, response: Response) =
                AsyncTaskManager(app).executeOrdersInsertUpdateTask(listOf(order), OnAsyncTaskFinished { summaryStored = true })

            override fun failure(error: RetrofitError) = throw AssertionError("summary: $error")
        })
        awaitUntil { summaryStored }
        var details: Either<*, *>? = null
        GlobalScope.launch(Dispatchers.IO) {
            details = Injection.getDomainModuleInjector().providesGetOrderDetailsUseCase()
                .execute(GetOrderDetailsUseCase.Params(ORDER_ID, ORDER_UUID))
        }
        awaitUntil { details != null }
        check(details is Either.Right) { "details: $details" }
    }

    /** A receipt the shopper already added: on the server and in the app's receipts table. */
    fun storeReceipt(receiptId: String, total: Double) {
        Injection.getContentResolverWrapper().insert(Receipt.CONTENT_URI, ContentValues().apply {
            put(Receipt.ORDER_ID, ORDER_ID); put(Receipt.ORDER_UUID, ORDER_UUID); put(Receipt.RECEIPT_ID, receiptId)
            put(Receipt.TOTAL, total); put(Receipt.PROCESSED, 0)
            put(Receipt.IDEMPOTENCY_KEY, "key-$receiptId"); put(Receipt.IMAGE_PATH, "/nonexistent/$receiptId.jpg")
        })
    }

    fun receiptOnServer(receiptId: String, total: Double) =
        """"receipts": [{"receipt_id": "$receiptId", "order_uuid": "$ORDER_UUID", "total": $total, "card_type": "PERSONAL"}],"""

    /** Server answers arrive on the main looper: runs it, the clock moving 20 ms a pass, until [done] holds. */
    fun awaitUntil(done: () -> Boolean) {
        StartSession.awaitMain(Duration.ofMillis(20)) { done().takeIf { it } }
    }
}

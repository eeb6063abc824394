package com.evtenix.shopper.android.picking

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.ShopperBackend
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.entity.responses.InstructionsWrapper
import com.evtenix.shopper.android.injection.OrderRepository
import com.evtenix.shopper.android.model.OrderInstructionTransaction
import com.evtenix.shopper.android.network.RestApi
import com.evtenix.shopper.android.picking.itemdetails.ItemDetailsActivity
import com.evtenix.shopper.android.ui.OnScreen
import com.evtenix.shopper.android.ui.orders.OrdersSession
import com.evtenix.shopper.android.ui.orders.picking.orderdetails.OrderDetailsActivity
import com.evtenix.shopper.android.ui.start.StartSession
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import com.evtenix.shopper.logic.usecase.order.GetOrderDetailsUseCase
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.util.ReflectionHelpers
import com.evtenix.shopper.android.network.synchronization.SynchronizationManager
import com.evtenix.shopper.android.sql.Product
import java.time.Duration

/**
 * The app as a picking shopper has it: ShopperApp started, its API host pointed at the backend
 * stand-in, the shopper logged in (a token issued by the stand-in, kept as the app keeps it) and
 * the order stored as the app stores it after fetching the order's summary.
 */
object PickingTestApp {

    const val ORDER_ID = "5001"
    const val ORDER_UUID = "0f1e2d3c-0001-4000-8000-000000005001"

    /** One shopper, one branch and one picking order with a milk (two units) and a bread; [products] adds products. */
    fun seed(extra: String = "", products: String = "") = """{
      "accounts": [{"email": "ana@example.com", "password": "picking123", "shopper_id": 7}],
      "app_config": {"android": {"min_version": "1.20.0", "max_version": "1.27.4", "store_url": "https://store.example/shopper"}},
      "firebase": {"database_url": "https://rtdb.example"},
      "shoppers": [{"id": 7, "username": "ana@example.com", "full_name": "Ana Torres", "available": true,
        "transportation_types": ["CAR"], "cards": []}],
      "orders": [{"id": "$ORDER_ID", "uuid": "$ORDER_UUID", "type": "PICKING", "picking_status": "PICKING_SHOPPING",
        "delivery_status": "DELIVERY_PENDING", "order_kind": "SCHEDULED", "chat_url": "https://rtdb.example/chats/$ORDER_ID", "promised_delivery_time": "2030-05-04T18:00:00Z",
        "customer": {"first_name": "Carla", "last_name": "Diaz"},
        "address": {"formatted": "Main St 1", "components": {"lat": -33.42, "lng": -70.61}},
        "store_branch": {"id": 11, "store_name": "FreshMart", "branch_name": "FreshMart Centro", "address": "Centre 8",
          "lat": -33.43, "lng": -70.65, "is_current": true},
        "picker": {"id": 7, "first_name": "Ana", "last_name": "Torres"},
        "som_chat_capabilities": {"available": false, "topics": []},
        "supported_units": [{"type": "COUNTABLE", "short_name": "un", "display_name": "Unit"},
          {"type": "MEASURABLE", "short_name": "kg", "display_name": "Kilogram"}],
        "instructions": [{"id": "71", "sender": {"name": "Carla", "role": "CUSTOMER"}, "start_status": "PICKING_SHOPPING",
          "end_status": "PICKING_FINISHED",
          "instruction": {"type": "ORDER_INSTRUCTION", "text": "Please ring the bell twice"}}],
        "products": [
          {"id": 900001, "status": "NOT_FOUND", "quantity": 2, "quantity_found": 0, "user_quantity": 2, "user_quantity_found": 0,
           "type": "order_product", "branch_price_amount": {"amount": 1090, "currency": "CLP"},
           "display_buy_unit": {"type": "COUNTABLE", "short_name": "un", "display_name": "Unit"},
           "product": {"id": 301, "name": "Whole milk 1 L", "brand": "Colun", "package": "1 L", "category": "Dairy",
             "barcodes": ["7802900001234"], "features": [], "barcode_validation_required": true}},
          {"id": 900002, "status": "NOT_FOUND", "quantity": 1, "quantity_found": 0, "user_quantity": 1, "user_quantity_found": 0,
           "type": "order_product", "branch_price_amount": {"amount": 2490, "currency": "CLP"},
           "display_buy_unit": {"type": "COUNTABLE", "short_name": "un", "display_name": "Unit"},
           "product": {"id": 302, "name": "Sourdough bread", "brand": "Sur", "package": "700 g", "category": "Bakery",
             "barcodes": ["7802900005678"], "features": []}}$products]}]$extra}"""

    /** A yogurt the customer had replaced by another, which the shopper has picked at its shopper price. */
    const val REPLACED_YOGURT = """, {"id": 900003, "status": "REPLACED", "quantity": 1, "quantity_found": 0, "user_quantity": 1,
        "user_quantity_found": 0, "type": "order_product", "branch_price_amount": {"amount": 990, "currency": "CLP"},
        "display_buy_unit": {"type": "COUNTABLE", "short_name": "un", "display_name": "Unit"},
        "product": {"id": 303, "name": "Strawberry yogurt", "brand": "Colun", "package": "125 g", "category": "Dairy", "barcodes": [], "features": []},
        "replaced_by": {"id": 900004, "status": "FOUND", "quantity": 1, "quantity_found": 1, "user_quantity": 1, "user_quantity_found": 1,
          "type": "order_product", "shopper_price_amount": {"amount": 1190, "currency": "CLP"}, "branch_price_amount": {"amount": 1190, "currency": "CLP"},
          "display_buy_unit": {"type": "COUNTABLE", "short_name": "un", "display_name": "Unit"},
          "product": {"id": 304, "name": "Peach yogurt", "brand": "Colun", "package": "125 g", "category": "Dairy", "barcodes": [], "features": []}}}"""

    fun start(seed: String = seed()): ShopperBackend {
        val backend = ShopperBackend.start(seed)
        RuntimeEnvironment.getApplication()
        // A device has been up a while: the app's safe-click listeners drop taps within seconds of boot.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1))
        // What a previous test's app left in this JVM goes: its synchronization queues and this
        // order's stored products.
        ReflectionHelpers.setStaticField(SynchronizationManager::class.java, "instance", null)
        Injection.getContentResolverWrapper().delete(Product.CONTENT_URI, "order_id = ?", arrayOf(ORDER_ID))
        StartSession.pointAppAt(backend)
        StartSession.logIn(backend, 7)
        // The order as its summary stores it; its instructions as the app's instruction refresh
        // stores them; then going to the store (ready to go) stores the order's products.
        var stored = false
        OrderRepository.getInstance().getOrderSummary(ORDER_UUID, Injection.provideAsyncTaskManager(),
            object : OrderRepository.OrderSummaryHandler {
                override fun loadInformation() {}
                override fun onFinished() { stored = true }
            })
        await { stored }
        var instructions = 0
        RestApi.getOrderInstructions(ORDER_UUID, object : Callback<InstructionsWrapper> {
            override fun success(wrapper: InstructionsWrapper, response: Response) {
                OrderInstructionTransaction { instructions++ }.storeOrderInstructions(ORDER_UUID, wrapper.orderInstructionList)
            }
            override fun failure(error: RetrofitError) {}
        })
        await { instructions > 0 }
        var loaded = false
        MainScope().launch {
            Injection.getDomainModuleInjector().providesGetOrderDetailsUseCase().execute(GetOrderDetailsUseCase.Params(ORDER_ID, ORDER_UUID))
            loaded = true
        }
        await { loaded }
        return backend
    }

    private val opened = mutableListOf<ActivityController<*>>()

    /** The shopper's way in: the orders home, then a tap on the order's row (in shopping, its products open). */
    fun openOrderFromHome(): OrderDetailsActivity {
        Injection.getShopperPreferences().setShopperId(7)
        OrdersSession.bindLocationService()
        val home = OrdersSession.openHome()
        OnScreen.tap(rowOf(home, R.id.textView_orderCount, ORDER_UUID), "the order's row")
        return next(home, OrderDetailsActivity::class.java)
    }

    /** From the order's products, a tap on the product's row opens its details. */
    fun openProduct(name: String): ItemDetailsActivity {
        val order = openOrderFromHome()
        OnScreen.tap(rowOf(order, R.id.product_name, name), "the row of $name")
        return next(order, ItemDetailsActivity::class.java)
    }

    /** The list row whose [id] view shows [text], once the screen shows it (the shopper scrolls the lists down to it). */
    fun rowOf(activity: Activity, id: Int, text: String): View {
        var row: View? = null
        await {
            row = views(activity.window.decorView).firstOrNull { it.id == id && it is TextView && it.text.toString() == text }
                ?.let { view -> generateSequence(view) { it.parent as? View }.first { it.parent is RecyclerView } }
            if (row == null) views(activity.window.decorView).filterIsInstance<RecyclerView>().forEach { it.scrollBy(0, 100) }
            row != null
        }
        return row!!
    }

    private fun views(view: View): List<View> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> listOf(view) + (0 until view.childCount).flatMap { views(view.getChildAt(it)) }
        else -> listOf(view)
    }

    /** The screen the app started from [from] (checked to be a [type]), opened with the app's own intent. */
    fun <A : Activity> next(from: Activity, type: Class<A>): A {
        await { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).also { opened += it }.setup().get()
    }

    /** The shopper leaves the screens opened on the way: they let go of the app's event bus before the next test. */
    fun leave() {
        opened.forEach { it.pause() }
        opened.clear()
    }

    fun orderIntent(activity: Class<out Activity>) = Intent(RuntimeEnvironment.getApplication(), activity)
        .putExtra("order_id", ORDER_ID).putExtra("order_uuid", ORDER_UUID)

    /** Runs the main looper until the condition holds (the app's calls answer on other threads). */
    fun await(condition: () -> Boolean) {
        if (!condition()) StartSession.awaitMain(Duration.ofMillis(20)) { condition().takeIf { it } }
    }
}

package com.evtenix.shopper.android.ui.communication

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import backend.ShopperBackend
import androidx.recyclerview.widget.RecyclerView
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.injection.OrderRepository
import com.evtenix.shopper.android.ui.OnScreen
import com.evtenix.shopper.android.ui.checkout.somapproval.view.WaitingForSomApprovalActivity
import com.evtenix.shopper.android.ui.orders.OrdersSession
import com.evtenix.shopper.android.ui.orders.orderproductresolver.OrderProductResolverActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import com.evtenix.shopper.logic.usecase.order.GetOrderDetailsUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.evtenix.shopper.android.ui.TasksAreaApp
import com.evtenix.shopper.android.ui.start.StartSession
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The app as a shopper talking with the customer of a picking order has it: logged in against the
 * backend stand-in (TasksAreaApp) and the order and its products stored as the app stores them
 * once fetched.
 */
object CommunicationSession {

    const val ORDER_ID = "6001"
    const val ORDER_UUID = "0f1e2d3c-0001-4000-8000-000000006001"

    /**
     * Shopper 7's picking order for Carla Diaz: a milk (two units) and a bread, both in [status];
     * [order] adds fields to the order, [extra] to the seed, [products] products.
     */
    fun seed(order: String = "", extra: String = "", status: String = "REVIEW", products: String = "") = """{
      "firebase": {"database_url": "https://rtdb.example"},
      "shoppers": [${TasksAreaApp.SHOPPER}],
      "orders": [{"id": "$ORDER_ID", "uuid": "$ORDER_UUID", "type": "PICKING", "picking_status": "PICKING_SHOPPING",
        "delivery_status": "DELIVERY_PENDING", "order_kind": "SCHEDULED", "promised_delivery_time": "2030-05-04T18:00:00Z",
        "chat_url": "https://rtdb.example/chats/$ORDER_ID",
        "customer": {"first_name": "Carla", "last_name": "Diaz", "full_name": "Carla Diaz"},
        "address": {"formatted": "Main St 1", "components": {"lat": -33.42, "lng": -70.61}},
        "store_branch": {"id": 11, "store_name": "FreshMart", "branch_name": "FreshMart Centro", "address": "Centre 8",
          "lat": -33.43, "lng": -70.65, "is_current": true},
        "picker": {"id": 7, "first_name": "Ana", "last_name": "Torres"},
        "som_chat_capabilities": {"available": false, "topics": []},
        "products": [
          {"id": 900001, "status": "$status", "quantity": 2, "quantity_found": 0, "user_quantity": 2, "user_quantity_found": 0,
           "type": "order_product", "shopper_price_amount": {"amount": 1090, "currency": "CLP"}, "branch_price_amount": {"amount": 1090, "currency": "CLP"},
           "display_buy_unit": {"type": "COUNTABLE", "short_name": "un", "display_name": "Unit"},
           "product": {"id": 301, "name": "Whole milk 1 L", "brand": "Colun", "package": "1 L", "category": "Dairy",
             "barcodes": ["7802900001234"], "features": []}},
          {"id": 900002, "status": "$status", "quantity": 1, "quantity_found": 0, "user_quantity": 1, "user_quantity_found": 0,
           "type": "order_product", "shopper_price_amount": {"amount": 2490, "currency": "CLP"}, "branch_price_amount": {"amount": 2490, "currency": "CLP"},
           "display_buy_unit": {"type": "COUNTABLE", "short_name": "un", "display_name": "Unit"},
           "product": {"id": 302, "name": "Sourdough bread", "brand": "Sur", "package": "700 g", "category": "Bakery",
             "barcodes": ["7802900005678"], "features": []}}$products]$order}]$extra}"""

    /** Starts the stand-in and stores the order [id] / [uuid] (the session's unless the seed renames it). */
    fun start(seed: String = seed(), id: String = ORDER_ID, uuid: String = ORDER_UUID): ShopperBackend {
        val backend = TasksAreaApp.start(seed)
        StartSession.pointLiveAt(backend)
        var stored = false
        OrderRepository.getInstance().getOrderSummary(uuid, Injection.provideAsyncTaskManager(),
            object : OrderRepository.OrderSummaryHandler {
                override fun loadInformation() {}
                override fun onFinished() { stored = true }
            })
        TasksAreaApp.await("the order stored") { stored }
        // Its products, stored as the picking screen stores them when it opens the order.
        var productsStored = false
        CoroutineScope(Dispatchers.Main).launch {
            Injection.getDomainModuleInjector().providesGetOrderDetailsUseCase().execute(GetOrderDetailsUseCase.Params(id, uuid))
            productsStored = true
        }
        TasksAreaApp.await("the products stored") { productsStored }
        return backend
    }

    fun intent(activity: Class<out Activity>): Intent = Intent(RuntimeEnvironment.getApplication(), activity)
        .putExtra("order_id", ORDER_ID).putExtra("order_uuid", ORDER_UUID)

    /** The order's open issue on the milk (GenericIssueResponse), which holds its checkout. */
    fun milkIssue(message: String) = """, "issues": [{"message": "$message", "object": {"id": 900001,
        "order": {"id": $ORDER_ID, "uuid": "$ORDER_UUID"}, "product": {"id": 301, "name": "Whole milk 1 L"}}}]"""

    /** The order's checkout: paid at the till with a code. */
    const val CHECKOUT = """,
        "checkout": {"payment_method": "CODE", "type": "CLASSIC", "information": {"label": "Pay at the till", "iconset": {}, "steps_info": []}}"""

    /** The order shopped (its products found, the customer's review finished) with an open issue on the milk. */
    fun heldCheckoutSeed() = seed(status = "FOUND", order = CHECKOUT + milkIssue("The price found is far above the list price") +
        """, "shopping_operation_manager": {"first_name": "Marta", "last_name": "Rojas"}""",
        extra = OrderWaitingActivityTest.waitingReview(0, "FINISHED"))

    /** The resolver's checkout held by the order's issues: the resolver and the approval screen it opened. */
    fun approvalFromResolverCheckout(): Pair<OrderProductResolverActivity, WaitingForSomApprovalActivity> {
        val resolver = openResolverFromHome()
        requestCheckout(resolver)
        return resolver to OrdersSession.next(resolver, WaitingForSomApprovalActivity::class.java)
    }

    /** The orders home as the shopper opens it, the order's row tapped: the screen it opens. */
    fun <T : Activity> openFromHome(screen: Class<T>): T {
        Injection.getShopperPreferences().setShopperId(7)
        OrdersSession.bindLocationService()
        val home = OrdersSession.openHome()
        val list = home.findViewById<RecyclerView>(R.id.orders_list)
        // The home's list (not this area's layout) lays out no rows on its own yet: laid out as OrdersActivityTest does.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 6000)
        list.children
            .first { it.findViewById<TextView>(R.id.textView_orderCount)?.text == ORDER_UUID }.performClick()
        return OrdersSession.next(home, screen)
    }

    /** The resolver as the shopper reaches it: the home's row, the customer's finished review, Continue. */
    fun openResolverFromHome(): OrderProductResolverActivity {
        val waiting = openFromHome(OrderWaitingActivity::class.java)
        val continueButton = waiting.findViewById<View>(R.id.button_continue)
        TasksAreaApp.await("the finished review") { continueButton.isShown && continueButton.isEnabled }
        tap(continueButton)
        return OrdersSession.next(waiting, OrderProductResolverActivity::class.java)
    }

    /** The resolver's checkout, as the shopper asks for it once every product is resolved. */
    fun requestCheckout(resolver: OrderProductResolverActivity) {
        TasksAreaApp.await("the checkout footer") { resolver.findViewById<View>(R.id.footer_layout).isShown }
        tap(resolver.findViewById(R.id.footer_fab))
        tap(resolver.findViewById(R.id.checkout_button))
    }

    /** Runs the main looper until [condition] holds; on time-out the message tells [state]. */
    fun await(what: String, state: () -> String, condition: () -> Boolean) {
        try {
            TasksAreaApp.await(what, condition)
        } catch (e: AssertionError) {
            throw AssertionError("timed out waiting for $what: ${state()}")
        }
    }

    /** A tap as the user makes it, seconds after the screen showed (the app drops taps within 3 s of the last). */
    fun tap(view: View, what: String = view.resources.getResourceEntryName(view.id)) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        OnScreen.tap(view, what)
    }
}

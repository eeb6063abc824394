package com.evtenix.shopper.android.ui.orders

import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import backend.ShopperBackend
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.ui.OnScreen
import com.evtenix.shopper.android.entity.responses.AmountResponse
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.ui.calls.CallsHistoryActivity
import com.evtenix.shopper.android.ui.checkout.CheckoutSession
import com.evtenix.shopper.android.ui.checkout.overview.CheckoutActivity
import com.evtenix.shopper.android.ui.communication.CommunicationSession
import com.evtenix.shopper.android.ui.checkout.CheckoutSession.ORDER_ID
import com.evtenix.shopper.android.ui.checkout.CheckoutSession.awaitUntil
import com.evtenix.shopper.android.ui.orders.delivery.DeliverySession
import com.evtenix.shopper.android.ui.orders.delivery.ProductsByStatusActivity
import com.evtenix.shopper.android.ui.orders.delivery.StartDeliveryActivity
import com.evtenix.shopper.android.utils.formatCurrency
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The shopper opens the order's summary: customer, store, items and amount; the driver opens the
 * products the picker found from it. The summary's shop manager row opens the manager's contact,
 * the shop managers' one while no manager has the order.
 */
@RunWith(RobolectricTestRunner::class)
class OrderSummaryActivityTest {

    private lateinit var backend: ShopperBackend

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun theShopperSeesTheOrdersCustomerStoreItemsAndTotal() {
        backend = CheckoutSession.start()
        // An order no shop manager has taken yet.
        backend.store().find("orders", "id", ORDER_ID).remove("shopping_operation_manager")
        // The summary as the checkout's toolbar opens it, the checkout opened from the orders home.
        val checkout = CommunicationSession.openFromHome(CheckoutActivity::class.java)
        awaitUntil { checkout.findViewById<View>(R.id.image_order_summary)?.isShown == true }
        CommunicationSession.tap(checkout.findViewById<View>(R.id.image_order_summary).parent as View, "the summary button")
        val activity = OrdersSession.next(checkout, OrderSummaryActivity::class.java)
        awaitUntil { activity.findViewById<TextView>(R.id.text_order_products_quantity)?.text?.isNotEmpty() == true }
        fun text(id: Int) = OnScreen.text(activity, id)
        OnScreen.snap(activity, "summary")

        // While the order is being picked the shopper sees the customer's first name only.
        assertEquals("Carla", text(R.id.text_client_name))
        assertEquals(activity.getString(R.string.SHOPPING_ITEMS, "1") + " (" + activity.getString(R.string.SHOPPING_UNITS_PLURALIZE, "2") + ")",
            text(R.id.text_order_products_quantity))
        assertEquals(formatCurrency(AmountResponse(2180.0, "CLP"), Injection.getDefaultLocale()), text(R.id.text_order_total))
        assertEquals(listOf(activity.getString(R.string.SOM)), somContact(activity, "contact-no-manager"))
        // The bar's arrow takes the shopper back.
        OnScreen.tap(activity, R.id.image_back)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anOrderStoredWithoutChatTopicsShowsItsSummary() {
        backend = CheckoutSession.start()
        backend.store().find("orders", "id", ORDER_ID)["som_chat_capabilities"].asJsonObject.remove("topics")
        CheckoutSession.storeOrder()
        val activity = Robolectric.buildActivity(OrderSummaryActivity::class.java, Intent(RuntimeEnvironment.getApplication(),
            OrderSummaryActivity::class.java).putExtra("order_id", ORDER_ID).putExtra("order_type", "PICKING")).setup().get()
        awaitUntil { activity.findViewById<TextView>(R.id.text_order_products_quantity)?.text?.isNotEmpty() == true }

        assertEquals("Carla", OnScreen.text(activity, R.id.text_client_name))
    }

    @Test
    fun theDriverOpensTheFoundProductsFromTheSummary() {
        backend = DeliverySession.start(DeliverySession.order("6201", "DELIVERY_WAITING_HANDOFF", extra = """,
          "products": [{"id": 620101, "status": "FOUND", "quantity": 2, "quantity_found": 2, "type": "order_product",
            "branch_price_amount": {"amount": 1090, "currency": "CLP"}, "shopper_price_amount": {"amount": 1090, "currency": "CLP"},
            "display_buy_unit": {"type": "COUNTABLE", "short_name": "un", "display_name": "Unit"},
            "product": {"id": 301, "name": "Whole milk 1 L", "barcodes": ["7802900001234"], "features": []}}],
          "shopping_operation_manager": {"first_name": "Sofia", "last_name": "Mena"}"""))
        // The order waiting for its hand-off, opened from the home's pool; its summary from the toolbar.
        val start = Robolectric.buildActivity(StartDeliveryActivity::class.java, DeliverySession.openFirstOrderOfThePool()).setup().get()
        OrdersSession.awaitUntil { start.findViewById<View>(R.id.image_order_summary)?.isShown == true }
        CommunicationSession.tap(start.findViewById<View>(R.id.image_order_summary).parent as View, "the summary button")
        val summary = OrdersSession.next(start, OrderSummaryActivity::class.java)
        OrdersSession.awaitUntil { summary.findViewById<View>(R.id.card_layout_order_products)?.isShown == true }
        assertEquals("1", OnScreen.text(summary, R.id.found_products_number))
        OnScreen.snap(summary, "summary-delivery")
        assertEquals(listOf("Sofia Mena", summary.getString(R.string.SOM)), somContact(summary, "contact-manager"))

        CommunicationSession.tap(summary.findViewById(R.id.layout_found_products))
        val found = OrdersSession.next(summary, ProductsByStatusActivity::class.java)
        val list = found.findViewById<ListView>(R.id.products_list)
        OrdersSession.awaitUntil { list.childCount > 0 }
        assertEquals("Whole milk 1 L", OnScreen.text(list.getChildAt(0).findViewById<TextView>(R.id.product_name)))
        OnScreen.snap(found, "found-products")
    }

    /** The words in the header of the contact screen that the summary's shop manager row opens ([snap]: its PNG). */
    private fun somContact(summary: OrderSummaryActivity, snap: String): List<String> {
        CommunicationSession.tap(summary.findViewById(R.id.layout_som_contact))
        val contact = OrdersSession.next(summary, CallsHistoryActivity::class.java)
        OnScreen.snap(contact, snap)
        return OnScreen.shownTexts(OnScreen.shown(contact.findViewById<View>(R.id.collapsing_toolbar), "the header")).filter { it.isNotEmpty() }
    }
}

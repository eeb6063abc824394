package com.evtenix.shopper.android.ui.checkout

import android.content.ContentValues
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.sql.Order
import com.evtenix.shopper.android.ui.OnScreen
import com.evtenix.shopper.android.ui.checkout.CheckoutSession.ORDER_ID
import com.evtenix.shopper.android.ui.checkout.CheckoutSession.ORDER_UUID
import com.evtenix.shopper.android.ui.checkout.CheckoutSession.awaitUntil
import com.evtenix.shopper.android.ui.communication.CommunicationSession
import com.evtenix.shopper.android.ui.orders.OrderSummaryActivity
import com.evtenix.shopper.android.ui.orders.OrdersSession
import com.evtenix.shopper.android.ui.orders.transfer.OrderTransferActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The shopper counts the bags used and finishes the picking; the server gets the count. The
 * summary opened from the hand-off screen that follows lists the products by status.
 */
@RunWith(RobolectricTestRunner::class)
class NumberOfBagsActivityTest {

    private val backend = CheckoutSession.start(CheckoutSession.seed(top = CheckoutSession.receiptOnServer("r-1", 2180.0)))
    private val checkout = "/shopper_api/v100/shopper/orders/$ORDER_UUID/checkout"

    @After
    fun stopBackend() = backend.stop()

    private fun openBags(): Pair<NumberOfBagsActivity, RecyclerView> {
        CheckoutSession.storeOrder()
        CheckoutSession.storeReceipt("r-1", 2180.0)
        val activity = Robolectric.buildActivity(NumberOfBagsActivity::class.java,
            NumberOfBagsActivity.newIntent(ORDER_ID, RuntimeEnvironment.getApplication())).setup().get()
        val bags = activity.findViewById<RecyclerView>(R.id.recycler_view_bags)
        awaitUntil { bags.childCount == 1 }
        return activity to bags
    }

    @Test
    fun theServerGetsTheBagsCountedAndTheReceiptsTotal() {
        val (activity, bags) = openBags()
        val row = bags.getChildAt(0)
        assertEquals("Paper bag", OnScreen.text(row.findViewById<TextView>(R.id.text_bag_name)))
        repeat(2) { OnScreen.tap(row.findViewById(R.id.btn_increase_counter), "the + button") }
        assertEquals("2", OnScreen.text(row.findViewById<TextView>(R.id.text_quantity_bag)))
        OnScreen.snap(activity, "bags")

        OnScreen.tap(activity, R.id.fab)
        OnScreen.tap(activity, R.id.checkout_button)
        awaitUntil { backend.received("POST", checkout).any { it.status == 200 } }

        val sent = backend.received("POST", checkout).last().json().asJsonObject
        val bag = sent.getAsJsonArray("orderbags")[0].asJsonObject
        assertEquals("bag-paper", bag["bag_id"].asString)
        assertEquals(2, bag["quantity"].asInt)
        assertEquals(2180.0, sent["total_receipt"].asDouble, 0.001)

        val handOff = OrdersSession.next(activity, OrderTransferActivity::class.java)
        CommunicationSession.tap(handOff.findViewById<View>(R.id.image_order_summary).parent as View, "the summary button")
        val summary = OrdersSession.next(handOff, OrderSummaryActivity::class.java)
        awaitUntil { summary.findViewById<TextView>(R.id.text_order_products_quantity)?.text?.isNotEmpty() == true }
        assertEquals("1", OnScreen.text(summary, R.id.found_products_number))
        OnScreen.snap(summary, "summary-after-checkout")
    }

    @Test
    fun anOrderStoredWithoutBagsOpensWithNoBagToCount() {
        CheckoutSession.storeOrder()
        Injection.getContentResolverWrapper().update(Order.CONTENT_URI, ContentValues().apply { putNull("bags") }, "id = ?", arrayOf(ORDER_ID))
        val activity = Robolectric.buildActivity(NumberOfBagsActivity::class.java,
            NumberOfBagsActivity.newIntent(ORDER_ID, RuntimeEnvironment.getApplication())).setup().get()

        OnScreen.shown<View>(activity, R.id.recycler_view_bags)
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.recycler_view_bags).childCount)
    }

    @Test
    fun finishingWithoutCountingABagIsRefused() {
        val (activity, _) = openBags()
        activity.findViewById<View>(R.id.checkout_button).performClick()

        assertEquals(activity.getString(R.string.ENTER_BAG_QUANTITY_ALERT), ShadowToast.getTextOfLatestToast())
        assertTrue(backend.received("POST", checkout).isEmpty())
    }

    @Test
    fun productsTheServerHasNotGotYetKeepThePickingOpen() {
        val (activity, bags) = openBags()
        backend.store().find("orders", "id", ORDER_ID).getAsJsonArray("products")[0].asJsonObject.addProperty("status", "REVIEW")
        bags.getChildAt(0).findViewById<View>(R.id.btn_increase_counter).performClick()
        activity.findViewById<View>(R.id.checkout_button).performClick()
        awaitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }

        assertEquals("Some products are not synchronized yet. Try again in a moment.",
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        assertEquals("PICKING_CHECKOUT", backend.store().find("orders", "id", ORDER_ID)["picking_status"].asString)
    }
}

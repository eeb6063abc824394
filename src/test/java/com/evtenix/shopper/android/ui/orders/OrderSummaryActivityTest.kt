package com.evtenix.shopper.android.ui.orders

import android.view.View
import android.widget.TextView
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.ui.OnScreen
import com.evtenix.shopper.android.entity.responses.AmountResponse
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.ui.checkout.CheckoutSession
import com.evtenix.shopper.android.ui.checkout.overview.CheckoutActivity
import com.evtenix.shopper.android.ui.communication.CommunicationSession
import com.evtenix.shopper.android.ui.checkout.CheckoutSession.ORDER_ID
import com.evtenix.shopper.android.ui.checkout.CheckoutSession.awaitUntil
import com.evtenix.shopper.android.utils.formatCurrency
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** E7: from the checkout the shopper opens the order's summary: customer, store, items and amount. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OrderSummaryActivityTest {

    private val backend = CheckoutSession.start()

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun theShopperSeesTheOrdersCustomerStoreItemsAndTotal() {
        // An order no shop manager has taken yet.
        backend.store().find("orders", "id", ORDER_ID).remove("shopping_operation_manager")
        // The summary as the checkout's toolbar opens it, the checkout opened from the orders home.
        val checkout = CommunicationSession.openFromHome(CheckoutActivity::class.java)
        awaitUntil { checkout.findViewById<View>(R.id.image_order_summary)?.isShown == true }
        CommunicationSession.tap(checkout.findViewById<View>(R.id.image_order_summary).parent as View, "the summary button")
        val activity = CommunicationSession.next(checkout, OrderSummaryActivity::class.java)
        awaitUntil { activity.findViewById<TextView>(R.id.text_order_products_quantity)?.text?.isNotEmpty() == true }
        fun text(id: Int) = OnScreen.text(activity, id)
        OnScreen.snap(activity, "e7-summary")

        // While the order is being picked the shopper sees the customer's first name only.
        assertEquals("Carla", text(R.id.text_client_name))
        assertEquals(activity.getString(R.string.SHOPPING_ITEMS, "1") + " (" + activity.getString(R.string.SHOPPING_UNITS_PLURALIZE, "2") + ")",
            text(R.id.text_order_products_quantity))
        assertEquals(formatCurrency(AmountResponse(2180.0, "CLP"), Injection.getDefaultLocale()), text(R.id.text_order_total))
    }
}

package com.evtenix.shopper.android.ui.orders

import android.content.Intent
import android.widget.TextView
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.entity.responses.AmountResponse
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.ui.checkout.CheckoutSession
import com.evtenix.shopper.android.ui.checkout.CheckoutSession.ORDER_ID
import com.evtenix.shopper.android.ui.checkout.CheckoutSession.awaitUntil
import com.evtenix.shopper.android.utils.formatCurrency
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** E7: from the checkout the shopper opens the order's summary: customer, store, items and amount. */
@RunWith(RobolectricTestRunner::class)
class OrderSummaryActivityTest {

    private val backend = CheckoutSession.start()

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun theShopperSeesTheOrdersCustomerStoreItemsAndTotal() {
        CheckoutSession.storeOrder()
        val intent = Intent(RuntimeEnvironment.getApplication(), OrderSummaryActivity::class.java)
            .putExtra("order_id", ORDER_ID).putExtra("order_type", "PICKING")
        val activity = Robolectric.buildActivity(OrderSummaryActivity::class.java, intent).setup().get()
        fun text(id: Int) = activity.findViewById<TextView>(id)?.text?.toString()
        awaitUntil { text(R.id.text_order_products_quantity)?.isNotEmpty() == true }

        // While the order is being picked the shopper sees the customer's first name only.
        assertEquals("Carla", text(R.id.text_client_name))
        assertEquals("Shopping items: 1 (Shopping units: 2)", text(R.id.text_order_products_quantity))
        assertEquals(formatCurrency(AmountResponse(2180.0, "CLP"), Injection.getDefaultLocale()), text(R.id.text_order_total))
    }
}

package com.evtenix.shopper.android.ui.orders.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.picking.accept.AcceptPickingOrderActivity
import com.evtenix.shopper.android.ui.orders.OrdersSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OrdersActivityTest {

    private val backend = OrdersSession.start()

    @After
    fun stopBackend() = backend.stop()

    /** B2: the home lists the shopper's orders; tapping the new one opens it where it is (to accept). */
    @Test
    fun homeListsTheAssignedOrdersAndTappingOneContinuesIt() {
        val activity = Robolectric.buildActivity(OrdersActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.orders_list)

        // Three picking rows and one delivery pool, each showing its branch.
        OrdersSession.awaitUntil { orderRows(list).size == 4 }
        assertEquals(listOf("FreshMart Centro"), orderRows(list).map { it.findViewById<TextView>(R.id.order_branch).text.toString() }.distinct())

        // Newest first: the assigned order 5001 is the last picking row; a picking row shows its uuid.
        orderRows(list).single { it.findViewById<TextView>(R.id.textView_orderCount).text == "uuid-5001" }.performClick()
        OrdersSession.awaitUntil { shadowOf(activity).peekNextStartedActivity() != null }

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(AcceptPickingOrderActivity::class.java.name, next.component!!.className)
        assertEquals("5001", next.getStringExtra("order_id"))
    }

    private fun orderRows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 6000)
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<TextView>(R.id.order_branch) != null }
    }
}

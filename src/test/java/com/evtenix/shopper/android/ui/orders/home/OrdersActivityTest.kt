package com.evtenix.shopper.android.ui.orders.home

import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.picking.accept.AcceptPickingOrderActivity
import com.evtenix.shopper.android.ui.OnScreen
import com.evtenix.shopper.android.ui.orders.OrdersSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrdersActivityTest {

    private val backend = OrdersSession.start()

    @After
    fun stopBackend() = backend.stop()

    /** The home lists the shopper's orders; tapping the new one opens it where it is (to accept). */
    @Test
    fun homeListsTheAssignedOrdersAndTappingOneContinuesIt() {
        val home = OrdersSession.openHome()
        OnScreen.snap(home, "orders-home")

        // Three picking rows and one delivery pool, each showing its branch.
        val branches = OrdersSession.homeRows(home).map { OnScreen.text(it.findViewById(R.id.order_branch)) }.toList()
        assertEquals(4, branches.size)
        assertEquals(listOf("FreshMart Centro"), branches.distinct())

        // Newest first: the assigned order 5001 is the last picking row; a picking row shows its uuid.
        val next = OrdersSession.tapHomeRow(home, "uuid-5001", AcceptPickingOrderActivity::class.java)

        assertEquals("5001", next.intent.getStringExtra("order_id"))
    }
}

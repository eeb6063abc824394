package com.evtenix.shopper.android.ui.orders.delivery.pool

import androidx.recyclerview.widget.RecyclerView
import backend.ShopperBackend
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.ui.OnScreen
import com.evtenix.shopper.android.ui.orders.delivery.DeliverySession
import com.evtenix.shopper.android.ui.orders.delivery.DeliverySession.order
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The driver opens a delivery pool from the home screen, sees its orders and the branch, and
 * goes on to drive to the branch.
 */
@RunWith(RobolectricTestRunner::class)
class PoolDeliveriesActivityTest {

    private lateinit var backend: ShopperBackend

    @Before
    fun signIn() {
        backend = DeliverySession.start(order("6001", "DELIVERY_ACCEPTED", 1), order("6002", "DELIVERY_ACCEPTED", 2),
            order("6003", "DELIVERED", 3))
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun thePoolShowsItsOpenOrdersAndLeadsToTheBranch() {
        val activity = DeliverySession.openPool()
        val list = OnScreen.shown(DeliverySession.listOrders(activity), "the orders")

        assertEquals("FreshMart Centro", OnScreen.text(activity, R.id.textView_branchName))
        // in progress: a header, the two undelivered orders of the pool, the closing instruction
        assertEquals(4, list.adapter!!.itemCount)
        OnScreen.shown(list.findViewHolderForAdapterPosition(1)?.itemView, "the first order's row")
        OnScreen.snap(activity, "delivery-pool")

        OnScreen.tap(activity, R.id.button_goToBranch)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(GoToBranchActivity::class.java.name, next.component!!.className)
        assertEquals("pool-7", next.getStringExtra("pool_delivery_key"))
        assertEquals("6001", next.getStringExtra("order_id"))
    }
}

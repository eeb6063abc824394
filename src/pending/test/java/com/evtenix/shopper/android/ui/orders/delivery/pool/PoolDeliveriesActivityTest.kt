package com.evtenix.shopper.android.ui.orders.delivery.pool

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.ShopperBackend
import com.evtenix.chat.core.di.ChatInjector
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.entity.responses.OrderResponse
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.injection.OrderExtRepository
import com.evtenix.shopper.android.injection.command.FetchDeliveryOrderCommand
import com.evtenix.shopper.android.ui.orders.delivery.ReadyMap
import com.evtenix.shopper.commons.ApiToken
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * F1: the driver opens a delivery pool from the home screen, sees its orders and the branch, and
 * goes on to drive to the branch.
 */
@RunWith(RobolectricTestRunner::class)
class PoolDeliveriesActivityTest {

    private val seed = """{"shoppers": [{"id": 102, "first_name": "Bruno", "last_name": "Diaz"}],
      "orders": [
        ${order("6001", "DELIVERY_ACCEPTED", 1)},
        ${order("6002", "DELIVERY_ACCEPTED", 2)},
        ${order("6003", "DELIVERED", 3)}
      ]}"""

    private lateinit var backend: ShopperBackend

    @Before
    fun signIn() {
        backend = ShopperBackend.start(seed)
        Injection.getDomainModuleInjector().saveHostUseCase.execute(backend.url())
        Injection.provideRestServiceManager().setHost(backend.url())
        val token = backend.issueToken(102)
        Injection.provideApiTokenManager().setApiToken(ApiToken(token["access_token"].asString, "Bearer", token["refresh_token"].asString))
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun thePoolShowsItsOpenOrdersAndLeadsToTheBranch() {
        homeScreenLoadsTheOrders()
        val intent = Intent().putExtra("pool_delivery_key", "pool-7")
        val activity = Robolectric.buildActivity(PoolDeliveriesActivity::class.java, intent).setup().get()
        activity.onMapReady(ReadyMap.get())

        val list = activity.findViewById<RecyclerView>(R.id.recyclerView_deliveries)
        waitFor { list.adapter != null }

        assertEquals("FreshMart Centro", activity.findViewById<TextView>(R.id.textView_branchName).text.toString())
        // in progress: a header, the two undelivered orders of the pool, the closing instruction
        assertEquals(4, list.adapter!!.itemCount)
        val goToBranch = activity.findViewById<View>(R.id.button_goToBranch)
        assertEquals(View.VISIBLE, goToBranch.visibility)

        goToBranch.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(GoToBranchActivity::class.java.name, next.component!!.className)
        assertEquals("pool-7", next.getStringExtra("pool_delivery_key"))
        assertEquals("6001", next.getStringExtra("order_id"))
    }

    /** What the home screen does before a pool can be opened: the assigned orders are stored. */
    private fun homeScreenLoadsTheOrders() {
        var stored = false
        OrderExtRepository.getInstance(
            Injection.getDomainModuleInjector().providesGetOrderUUIDUseCase(),
            Injection.getDomainModuleInjector().providesGetRoomUseCase(),
            ChatInjector.provideUnsubscribeFromRoomUseCase(),
            Injection.getDomainModuleInjector().providesFetchAndSaveChatRoomIdUseCase(),
            Injection.getDomainModuleInjector().providesInsertOrderIssuesTaskUseCase(),
            Injection.getDomainModuleInjector().providesDeleteOrderIssuesCategoriesUseCase()
        ).getOrders(Any(), object : OrderExtRepository.OrderHandler {
            override fun onSuccess(orders: List<OrderResponse>) { stored = true }
            override fun onFailure() = throw AssertionError("orders not loaded: ${backend.received()}")
        }, FetchDeliveryOrderCommand())
        waitFor { stored }
    }

    private fun waitFor(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out; server got ${backend.received()}")
    }

    companion object {
        fun order(id: String, status: String, sequence: Int) = """{"id": "$id", "uuid": "uuid-$id", "type": "DELIVERY",
          "picking_status": "PICKING_FINISHED", "delivery_status": "$status", "order_kind": "SCHEDULED",
          "promised_delivery_time": "2030-05-04T20:00:00Z", "rejectable": true,
          "customer": {"first_name": "Elena", "last_name": "Soto"},
          "address": {"formatted": "Apoquindo 3000", "components": {"lat": -33.417, "lng": -70.6}},
          "store_branch": {"id": 11, "store_name": "FreshMart", "branch_name": "FreshMart Centro", "address": "Huerfanos 800",
            "lat": -33.4378, "lng": -70.6504},
          "driver": {"id": 102}, "picker": {"id": 101},
          "pool": {"id": "pool-7", "pooling_sequence": $sequence, "rejectable": true}, "products": [],
          "som_chat_capabilities": {"available": false, "topics": []}, "order_instructions": {"instructions": []}}"""
    }
}

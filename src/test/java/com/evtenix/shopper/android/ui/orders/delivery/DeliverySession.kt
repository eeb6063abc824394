package com.evtenix.shopper.android.ui.orders.delivery

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.ShopperBackend
import com.evtenix.chat.core.di.ChatInjector
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.ui.OnScreen
import com.evtenix.shopper.android.entity.responses.OrderResponse
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.injection.OrderExtRepository
import com.evtenix.shopper.android.injection.command.FetchDeliveryOrderCommand
import com.evtenix.shopper.android.ui.orders.OrdersSession
import com.evtenix.shopper.android.ui.orders.delivery.pool.PoolDeliveriesActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import java.time.Duration

/**
 * A driver (shopper 101, as OrdersSession signs in) with the delivery orders of pool "pool-7",
 * stored by the home screen's fetch before any delivery screen opens.
 */
object DeliverySession {

    fun order(id: String, status: String, sequence: Int = 1, extra: String = "") = """{"id": "$id", "uuid": "uuid-$id",
      "type": "DELIVERY", "picking_status": "PICKING_FINISHED", "delivery_status": "$status", "order_kind": "SCHEDULED",
      "promised_delivery_time": "2030-05-04T20:00:00Z", "rejectable": true, "chat_url": "https://rtdb.example/chats/$id",
      "customer": {"first_name": "Elena", "last_name": "Soto"},
      "address": {"formatted": "Apoquindo 3000", "components": {"lat": -33.417, "lng": -70.6}},
      "store_branch": {"id": 11, "store_name": "FreshMart", "branch_name": "FreshMart Centro", "address": "Huerfanos 800",
        "lat": -33.4378, "lng": -70.6504},
      "driver": {"id": 101, "first_name": "Bruno"}, "picker": {"id": 100, "first_name": "Pia"},
      "pool": {"id": "pool-7", "pooling_sequence": $sequence, "rejectable": true}, "products": [],
      "som_chat_capabilities": {"available": false, "topics": []}, "order_instructions": {"instructions": []},
      "feature_flags": {"signature_disabled": false}$extra}"""

    /** The backend seeded with [orders], signed in, and the orders stored as the home screen stores them. */
    fun start(vararg orders: String): ShopperBackend {
        val backend = OrdersSession.start("""{"shoppers": [{"id": 101, "first_name": "Bruno", "last_name": "Diaz", "available": true}],
            "firebase": {"database_url": "https://rtdb.example"}, "orders": [${orders.joinToString()}]}""")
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
        OrdersSession.awaitUntil { stored }
        // A device has been up for a while: the screens' double-tap guards (a few seconds since
        // boot, the last tap) let the first tap through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        return backend
    }

    /** The driver taps the home's delivery row (the pool of the session's orders): the pool screen the app opens. */
    fun openPool(): PoolDeliveriesActivity {
        val home = OrdersSession.openHome()
        OnScreen.tap(OrdersSession.homeRows(home).first(), "the delivery row")
        return OrdersSession.next(home, PoolDeliveriesActivity::class.java)
    }

    /** The map service hands [pool] its map; the pool then lists its orders. */
    fun listOrders(pool: PoolDeliveriesActivity): RecyclerView {
        pool.onMapReady(ReadyMap.get())
        val list = pool.findViewById<RecyclerView>(R.id.recyclerView_deliveries)
        OrdersSession.awaitUntil { list.adapter != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return list
    }

    /**
     * The driver opens [pool] (from the home unless given) and taps its first order (the pool
     * screen then fetches the order's delivery details and stores its samples); returns the
     * screen the app opens for it.
     */
    fun openFirstOrderOfThePool(pool: PoolDeliveriesActivity = openPool()): Intent {
        // the row of the order (row 0 is the pool's header)
        OnScreen.tap(listOrders(pool).findViewHolderForAdapterPosition(1)?.itemView, "the order's row")
        OrdersSession.awaitUntil { shadowOf(pool).peekNextStartedActivity() != null }
        return shadowOf(pool).nextStartedActivity
    }

    /** The device online with a validated connection, as the app's uploads wait for. */
    fun online() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
    }
}

package com.evtenix.shopper.android.ui.orders

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.ShopperBackend
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.entity.orders.OrderHomeWrapper
import com.evtenix.shopper.android.gps.LocationReporter
import com.evtenix.shopper.android.gps.LocationService
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.ui.OnScreen
import com.evtenix.shopper.android.ui.orders.home.OrdersActivity
import com.evtenix.shopper.android.ui.start.StartSession
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The app (ShopperApp, Injection) as a logged-in shopper leaves it, pointed at the backend
 * stand-in: the host setting, the token the server issued and the shopper's id, saved where the
 * login and profile steps save them.
 */
object OrdersSession {

    const val SHOPPER_ID = 101L

    /** Shopper 101's orders: one at each step of the accepting flow, and a delivery to accept. */
    val SEED = """{
      "app_config": {"android": {"min_version": "1.20.0", "max_version": "1.27.4", "store_url": "https://store.example/shopper"}},
      "firebase": {"database_url": "https://rtdb.example"},
      "shoppers": [{"id": 101, "username": "ana@example.com", "full_name": "Ana Torres", "contract_type": "CONTRACTOR",
        "available": true, "transportation_types": ["CAR"], "product_scan_reports": false, "cards": []}],
      "branches": [
        ${branch(11, "FreshMart Centro", -33.4378, -70.6504)},
        ${branch(12, "FreshMart Ñuñoa", -33.4540, -70.6000)}],
      "orders": [
        ${order("5001", "PICKING", "PICKING_ASSIGNED", "DELIVERY_PENDING")},
        ${order("5002", "PICKING", "PICKING_ACCEPTED", "DELIVERY_PENDING")},
        ${order("5004", "PICKING", "PICKING_READY_TO_GO", "DELIVERY_PENDING")},
        ${order("5003", "DELIVERY", "PICKING_FINISHED", "DELIVERY_ASSIGNED")}]
    }"""

    private const val ANA = """{"id": 101, "first_name": "Ana", "last_name": "Torres"}"""

    private fun branch(id: Int, name: String, lat: Double, lng: Double) =
        """{"id": $id, "store_name": "FreshMart", "branch_name": "$name", "address": "$name 100", "lat": $lat, "lng": $lng,
            "image": "https://img.example/freshmart-logo.png",
            "image_url": "https://img.example/freshmart.png", "store_brand_color": "E53935"}"""

    private fun order(id: String, type: String, picking: String, delivery: String) =
        """{"id": "$id", "uuid": "uuid-$id", "type": "$type", "picking_status": "$picking", "delivery_status": "$delivery",
            "order_kind": "NORMAL", "multiplier": "1.5", "rejectable": true, "chat_url": "https://rtdb.example/chats/$id",
            "customer": {"first_name": "Carla", "last_name": "Muñoz"},
            "address": {"formatted": "Av. Providencia 1234", "components": {"lat": -33.4263, "lng": -70.6170}},
            "store_branch": ${branch(11, "FreshMart Centro", -33.4378, -70.6504)},
            "picker": $ANA, "driver": ${if (type == "DELIVERY") ANA else "null"},
            ${if (type == "DELIVERY") """"pool": {"id": "pool-$id", "pooling_sequence": 1, "rejectable": true},""" else ""}
            "products": [{"id": ${id}01, "status": "REVIEW", "quantity": 2, "quantity_found": 0, "type": "order_product",
              "branch_price_amount": {"amount": 1090, "currency": "CLP"},
              "display_buy_unit": {"type": "COUNTABLE", "short_name": "un", "display_name": "Unit"},
              "product": {"id": 301, "name": "Whole milk 1 L", "barcodes": ["7802900001234"], "features": []}}]}"""

    fun start(seed: String = SEED): ShopperBackend {
        val backend = ShopperBackend.start(seed)
        StartSession.pointAppAt(backend)
        StartSession.logIn(backend, SHOPPER_ID)
        Injection.getShopperPreferences().setShopperId(SHOPPER_ID)
        bindLocationService()
        return backend
    }

    /**
     * The home as the shopper first sees it, once it lists the orders: it has stored them where the
     * order screens read them, and started location tracking.
     */
    fun openHome(): OrdersActivity {
        val home = Robolectric.buildActivity(OrdersActivity::class.java).setup().get()
        val adapter = home.findViewById<RecyclerView>(R.id.orders_list).adapter!!
        awaitUntil { (0 until adapter.itemCount).any { adapter.getItemViewType(it) == OrderHomeWrapper.Type.ORDER.ordinal } }
        return home
    }

    /** The home's order rows, each brought onto the screen in turn (scrolling the list), as a user reads them. */
    fun homeRows(home: OrdersActivity): Sequence<View> {
        val list = home.findViewById<RecyclerView>(R.id.orders_list)
        val adapter = list.adapter!!
        return (0 until adapter.itemCount).asSequence()
            .filter { adapter.getItemViewType(it) == OrderHomeWrapper.Type.ORDER.ordinal }
            .map { position ->
                list.scrollToPosition(position)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                OnScreen.shown(list.findViewHolderForAdapterPosition(position)?.itemView, "the home's row $position")
            }
    }

    /**
     * The shopper taps the home's row that shows [rowShows] (a picking order's uuid, a pool's
     * order count); returns the [screen] that the app opens for it (checked), started as the app asked.
     */
    fun <A : Activity> tapHomeRow(home: OrdersActivity, rowShows: String, screen: Class<A>): A {
        OnScreen.tap(homeRows(home).first { OnScreen.text(it.findViewById(R.id.textView_orderCount)) == rowShows }, "the row of $rowShows")
        awaitUntil { shadowOf(home).peekNextStartedActivity() != null }
        val next = shadowOf(home).nextStartedActivity
        assertEquals(screen.name, next.component!!.className)
        return Robolectric.buildActivity(screen, next).setup().get()
    }

    /** Binding the location service (as the home screen does) gets the service's own binder. */
    fun bindLocationService() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, LocationService::class.java)
        val service = Robolectric.buildService(LocationService::class.java, intent).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            intent, ComponentName(app, LocationService::class.java), service.onBind(intent))
    }

    /**
     * The location service tracking as the home screen starts it, with the location permission
     * granted and GPS on; [fixAt] then answers the app's next location request.
     */
    fun startLocationService() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        LocationReporter.getInstance().startTracking(app, LocationService.ReportMode.ALL)
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun fixAt(latitude: Double, longitude: Double) {
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            accuracy = 8f
            time = System.currentTimeMillis()
        }
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)).simulateLocation(location)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The screen the app started from [from] (checked to be a [type]), opened with the app's own intent. */
    fun <A : Activity> next(from: Activity, type: Class<A>): A {
        awaitUntil { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Server answers arrive on the main looper: runs it, the clock standing, until [done] holds. */
    fun awaitUntil(done: () -> Boolean) {
        StartSession.awaitMain(Duration.ZERO) { done().takeIf { it } }
    }
}

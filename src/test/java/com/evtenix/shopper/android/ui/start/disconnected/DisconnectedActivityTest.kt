package com.evtenix.shopper.android.ui.start.disconnected

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import androidx.viewpager.widget.ViewPager
import backend.ShopperBackend
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.domain.usecase.FetchShopperFirebaseTokenUseCase
import com.evtenix.shopper.android.gps.LocationService
import com.evtenix.shopper.android.ui.OnScreen
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.ui.onboarding.OnBoardingActivity
import com.evtenix.shopper.android.ui.orders.home.OrdersActivity
import com.evtenix.shopper.android.ui.start.NoGpsActivity
import com.evtenix.shopper.android.ui.start.ShadowGoogleApiAvailability
import com.evtenix.shopper.android.ui.start.StartSession
import com.evtenix.shopper.android.ui.start.login.LoginActivity
import com.evtenix.shopper.android.ui.shopperaccount.view.ShopperAccountActivity
import com.evtenix.shopper.android.utils.Utils
import com.evtenix.shopper.commons.Either
import com.google.gson.JsonObject
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IUiSettingsDelegate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking

@RunWith(RobolectricTestRunner::class)
class DisconnectedActivityTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val locationManager get() = app.getSystemService(LocationManager::class.java)
    private lateinit var backend: ShopperBackend

    private fun start(seed: String, gpsOn: Boolean = true) {
        ShadowGoogleApiAvailability.onDevice = true
        backend = ShopperBackend.start(seed)
        StartSession.pointAppAt(backend)
        StartSession.logIn(backend, 101)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, gpsOn)
        // The system's side of binding the location service the screen asks for.
        val service = Robolectric.buildService(LocationService::class.java,
            Intent(app, LocationService::class.java).putExtra(LocationService.REPORT_MODE, "LOCAL")).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, LocationService::class.java), service.onBind(Intent()))
    }

    @After
    fun stopBackend() = backend.stop()

    /** As the permissions screen opens it after logging in. */
    private fun open(): DisconnectedActivity = Robolectric.buildActivity(DisconnectedActivity::class.java,
        Intent(app, DisconnectedActivity::class.java).putExtra("comeFromLogin", true)).setup().get()

    /** Stands in for the map of Google Play services, which a JVM does not have. */
    private fun mapIsReady(activity: DisconnectedActivity) {
        fun answer(type: Class<*>): Any? = when (type) {
            java.lang.Boolean.TYPE -> false
            Integer.TYPE -> 0
            java.lang.Float.TYPE -> 0f
            java.lang.Double.TYPE -> 0.0
            else -> null
        }
        val ui = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IUiSettingsDelegate::class.java)) { _, m, _ -> answer(m.returnType) }
        val delegate = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IGoogleMapDelegate::class.java)) { _, m, _ ->
            if (m.name == "getUiSettings") ui else answer(m.returnType)
        } as IGoogleMapDelegate
        StartSession.awaitMain { activity.binding.viewShopperStatus.shopperName.text.takeIf { it == "Ana Torres" } }
        activity.onMapReady(GoogleMap(delegate))
    }

    private fun fix() = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = -33.4263
        longitude = -70.6170
        accuracy = 8f
        time = System.currentTimeMillis()
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    }

    /** Picks the second transport offered and taps connect; the GPS then answers with a fix. */
    private fun pickATransportAndConnect(activity: DisconnectedActivity, started: (Intent) -> Boolean): Intent {
        mapIsReady(activity)
        OnScreen.tap(activity.binding.fab, "the transport button")
        OnScreen.tap(StartSession.awaitMain { activity.binding.recyclerView.findViewHolderForAdapterPosition(1) }.itemView, "the second transport")
        // Each choice reads on the sheet; the chosen one on its own backdrop.
        val sheet = ((activity.binding.recyclerView.parent as View).background as ColorDrawable).color
        for (i in 0 until activity.adapter.itemCount) {
            val row = activity.binding.recyclerView.findViewHolderForAdapterPosition(i)!!.itemView
            val name = OnScreen.shown(row.findViewById<TextView>(R.id.textView_transportationName), "a transport's name")
            if (i == 1) OnScreen.shown(row.findViewById<View>(R.id.view_background), "the chosen one's backdrop")
            else assertNotEquals(sheet, name.currentTextColor)
        }
        // The scan square is the orders screen's (shown there for product scan reports); nothing wires it here.
        assertFalse(activity.binding.viewShopperStatus.buttonMenuScanProducts.isShown)
        OnScreen.snap(activity, "disconnected")
        OnScreen.tap(activity.binding.connectButton, "connect")
        return StartSession.awaitMain {
            shadowOf(locationManager).simulateLocation(fix())
            shadowOf(activity).nextStartedActivity?.takeIf(started)
        }
    }

    @Test
    fun theShopperPicksATransportAndGoesOnline() {
        start(StartSession.seed())
        val activity = open()

        pickATransportAndConnect(activity) { it.component?.className == OrdersActivity::class.java.name }

        val sent = backend.store().all("status_updates").last()
        assertEquals("AVAILABLE", sent.get("status").asString)
        assertEquals(activity.selectedTransportation!!.type.name, sent.get("transportation").asString)
        assertEquals(true, backend.store().all("shoppers")[0].get("available").asBoolean)
    }

    @Test
    fun withTheGpsOffConnectingSendsTheShopperToTheNoGpsScreen() {
        start(StartSession.seed(), gpsOn = false)
        val activity = open()

        pickATransportAndConnect(activity) { it.component?.className == NoGpsActivity::class.java.name }

        assertEquals(0, backend.store().all("status_updates").count { it.get("status")?.asString == "AVAILABLE" })
    }

    @Test
    fun theOnboardingPagesComeFirstAndFinishingThemReturns() {
        start(StartSession.seed("""[{"instructions": [
            {"title": "Welcome", "description": "Go online to start receiving orders.", "background_color": "2E7D32", "is_light": true},
            {"title": "Pick with care", "description": "Scan every product.", "background_color": "FFFFFF", "is_light": false}]}]"""))
        val activity = open()

        val intent = StartSession.awaitMain { shadowOf(activity).nextStartedActivity }
        assertEquals(OnBoardingActivity::class.java.name, intent.component?.className)
        val onboarding = Robolectric.buildActivity(OnBoardingActivity::class.java, intent).setup().get()
        val pages = StartSession.awaitMain {
            onboarding.supportFragmentManager.fragments.mapNotNull { it.view }.takeIf { it.size == 2 }
        }
        assertEquals("Welcome", OnScreen.text(pages[0].findViewById(R.id.text_title_boarding)))
        onboarding.findViewById<ViewPager>(R.id.pager_on_boarding).setCurrentItem(1, false)
        OnScreen.tap(pages[1].findViewById<android.view.View>(R.id.button_finish_boarding))
        assertEquals(Activity.RESULT_OK, shadowOf(onboarding).resultCode)
        assertTrue(onboarding.isFinishing)
    }

    @Test
    fun aSessionTheServerNoLongerKnowsEndsOnTheLoginScreen() {
        start(StartSession.seed())
        // The server forgot the session (e.g. the shopper was logged out elsewhere).
        backend.store().all("tokens").toList().forEach { backend.store().remove("tokens", it) }

        val activity = open()

        val next = StartSession.awaitMain { shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == LoginActivity::class.java.name } }
        assertEquals(LoginActivity::class.java.name, next.component?.className)
        assertNull(Injection.provideApiTokenManager().getApiToken())
    }

    @Test
    fun loggingOutFromTheAccountMenuForgetsThisDeviceAndEndsOnTheLoginScreen() {
        start(StartSession.seed())
        val deviceId = Utils.getDeviceId(app)
        backend.store().add("devices", JsonObject().apply { addProperty("unique_id", deviceId); addProperty("shopper_id", 101) })
        val activity = open()
        StartSession.awaitMain { activity.binding.viewShopperStatus.shopperName.text.takeIf { it == "Ana Torres" } }

        OnScreen.tap(activity.binding.viewShopperStatus.shopperAccountIcon, "the account icon")
        val menu = shadowOf(activity).nextStartedActivityForResult
        val account = Robolectric.buildActivity(ShopperAccountActivity::class.java, menu.intent).setup().get()
        OnScreen.tap(account, R.id.log_out_button)
        StartSession.awaitMain { account.isFinishing.takeIf { it } }
        shadowOf(activity).receiveResult(menu.intent, shadowOf(account).resultCode, null)

        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertNull(Injection.provideApiTokenManager().getApiToken())
        assertEquals(0, backend.store().where("devices", "unique_id", deviceId).size)
    }

    @Test
    fun theFirebaseSignInAnswersEvenBeforeTheShopperIsStored() {
        start(StartSession.seed())
        // Signed in, but the shopper record (and so its id) has not been stored on the device yet.
        var answer: Either<FetchShopperFirebaseTokenUseCase.Failure, FetchShopperFirebaseTokenUseCase.Success>? = null
        var returned = false
        thread {
            runBlocking { Injection.getDomainModuleInjector().providesFetchShopperFirebaseTokenUseCase().execute { answer = it } }
            returned = true
        }
        StartSession.awaitMain { returned.takeIf { it } }

        assertEquals(1, backend.store().all("firebase_tokens").size)
        assertTrue(answer is Either.Left)
    }
}

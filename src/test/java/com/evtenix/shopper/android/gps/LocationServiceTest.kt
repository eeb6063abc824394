package com.evtenix.shopper.android.gps

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import org.robolectric.RuntimeEnvironment
import backend.ShopperBackend
import com.evtenix.shopper.android.ui.start.StartSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocationServiceTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var backend: ShopperBackend

    private fun seed(online: Boolean) = """{"accounts": [{"email": "ana.shopper@example.com", "password": "picking123", "shopper_id": 101}],
        "shoppers": [{"id": 101, "username": "ana.shopper@example.com", "full_name": "Ana Torres", "available": $online,
        "transportation_types": ["CAR"]}]}"""

    private fun start(online: Boolean) {
        backend = ShopperBackend.start(seed(online))
        StartSession.pointAppAt(backend)
        StartSession.logIn(backend, 101)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The system's side: the service the app binds to and starts.
        val service = Robolectric.buildService(LocationService::class.java).create()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, LocationService::class.java), service.get().onBind(Intent()))
        // What the screens do once the shopper is online.
        LocationReporter.getInstance().startTracking(app, LocationService.ReportMode.ALL)
        service.withIntent(shadowOf(app).nextStartedService).startCommand(0, 1)
    }

    @After
    fun stopBackend() = backend.stop()

    private fun fix(lat: Double, lng: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat
        longitude = lng
        accuracy = 8f
        time = System.currentTimeMillis()
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    }

    @Test
    fun whileOnlineTheShoppersLocationIsReportedToTheServer() {
        start(online = true)

        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(fix(-33.4263, -70.6170))

        val reported = StartSession.awaitMain { backend.store().all("locations").firstOrNull() }
        assertEquals(-33.4263, reported.get("lat").asDouble, 1e-6)
        assertEquals(-70.6170, reported.get("lng").asDouble, 1e-6)
    }

    @Test
    fun whenTheServerSaysTheShopperIsOfflineTrackingStops() {
        start(online = false)

        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(fix(-33.4263, -70.6170))

        val stopped = StartSession.awaitMain { shadowOf(app).nextStoppedService }
        assertEquals(LocationService::class.java.name, stopped.component?.className)
        assertEquals(0, backend.store().all("locations").size)
    }
}

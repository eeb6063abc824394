package com.evtenix.shopper.android.gps

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.core.content.ContextCompat
import com.evtenix.shopper.android.gps.gpx.LocationFileManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Between the device's location provider and the service: asks for updates at the pace of the
 * current strategy, hands every fix to the tracker, keeps the last one and adds it to the
 * session's GPX track; answers one-off requests for the current location.
 */
class LocationController(context: Context, private val scope: CoroutineScope) {

    companion object {
        /** How long a request for the current location waits for a fix. */
        private const val CURRENT_LOCATION_TIMEOUT = 30000L
    }

    private val context = context.applicationContext
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val updatesListener = LocationListener { onLocationFound(it, null) }

    val locationFileManager: LocationFileManager? = LocationFileManager(context)
    var locationTracker: LocationTracker? = null
    var lastLocation: Location? = null
        private set

    /** A new strategy is applied at once. */
    var strategy: LocationReportStrategy = LocationReportStrategy.Default
        set(value) {
            field = value
            updateLocationReportByStrategy()
        }

    @SuppressLint("MissingPermission")
    fun updateLocationReportByStrategy() {
        locationManager.removeUpdates(updatesListener)
        if (hasLocationPermission()) {
            locationManager.requestLocationUpdates(provider(strategy.priority),
                    strategy.interval.interval.toLong(), 0f, updatesListener, Looper.getMainLooper())
        }
    }

    /**
     * Asks for one fresh fix; without permission, with the GPS off or with no fix in time the
     * listener hears onLocationFailed. A fix is also recorded (with the comment) and tracked.
     */
    @SuppressLint("MissingPermission")
    fun getCurrentLocation(comment: String?, listener: CurrentLocationListener?) {
        if (!hasLocationPermission() || !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            listener?.onLocationFailed()
            return
        }
        var timeout: Job? = null
        val oneFix = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                timeout?.cancel()
                locationManager.removeUpdates(this)
                if (location.isFromMockProvider) {
                    listener?.onLocationFakeFound()
                } else {
                    onLocationFound(location, comment)
                    listener?.onLocationFound(location)
                }
            }
        }
        timeout = scope.launch {
            delay(CURRENT_LOCATION_TIMEOUT)
            locationManager.removeUpdates(oneFix)
            listener?.onLocationFailed()
        }
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, oneFix, Looper.getMainLooper())
    }

    fun dispose() {
        locationManager.removeUpdates(updatesListener)
        locationTracker = null
    }

    private fun onLocationFound(location: Location, comment: String?) {
        lastLocation = location
        val currentStrategy = strategy
        scope.launch(Dispatchers.IO) {
            locationFileManager?.appendTrackPoint(location, currentStrategy, comment)
        }
        locationTracker?.onLocationFound(location)
    }

    private fun hasLocationPermission() = ContextCompat.checkSelfPermission(context,
            Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    private fun provider(@LocationRequestPriority priority: Int) = when (priority) {
        LocationRequestPriority.HIGH_ACCURACY -> LocationManager.GPS_PROVIDER
        LocationRequestPriority.NO_POWER -> LocationManager.PASSIVE_PROVIDER
        else -> LocationManager.NETWORK_PROVIDER
    }
}

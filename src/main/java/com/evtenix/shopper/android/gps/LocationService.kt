/*
 * Runs a started and bound Android service that owns a LocationController and turns its fixes into
 * reports. Every fix goes out as a broadcast and an Otto bus post. In ALL mode, a fix is also
 * handed to ProcessLocationTask, but only if enough time has passed since the last fix sent there.
 * Order status events from the bus choose the controller's report strategy. Start commands set the
 * report mode and, in ALL mode, move the service to the foreground. onCreate registers on the bus
 * and builds the controller before any command or binder call reaches it, and onDestroy undoes
 * both.
 */
package com.evtenix.shopper.android.gps

import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Binder
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.asynctasks.ProcessLocationTask
import com.evtenix.shopper.android.bus.BusStation
import com.evtenix.shopper.android.enums.OrderStatuses
import com.evtenix.shopper.android.ui.start.login.LoginActivity
import com.evtenix.shopper.android.utils.Utils
import com.squareup.otto.Subscribe
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class LocationService : Service(), ServiceLocation {

    companion object {
        /**
         * Fixed id passed to startForeground, so repeated promotions reuse one notification slot.
         */
        const val NOTIFICATION_ID = 70918
        const val REPORT_MODE = "REPORT_MODE"
    }

    /**
     * Set once the notification is posted, so later ALL-mode start commands skip building it
     * again; it stays false below Android O.
     */
    private var foreground = false
    /**
     * The last fix sent to ProcessLocationTask, used as the baseline for the next interval check;
     * it is only updated in ALL mode.
     */
    private var lastKnownLocalLocation: Location? = null
    private var locationController: LocationController? = null
    private val locationServiceJob = Job()
    /**
     * Runs on the main thread; cancelling locationServiceJob in onDestroy cancels every coroutine
     * the controller launched in this scope.
     */
    private val locationServiceScope = CoroutineScope(Dispatchers.Main + locationServiceJob)

    /**
     * Null whenever the controller or its file manager is null, such as before onCreate.
     */
    val locationsFile: File?
        get() = locationController?.locationFileManager?.gpxFile

    override fun onBind(intent: Intent): IBinder = locationServiceBinder

    /**
     * Clients cast the binder to LocationServiceBinder and call getService to reach this instance
     * directly.
     */
    private val locationServiceBinder = LocationServiceBinder()
    /**
     * Stays ALL until a start command with an intent replaces it; a null-intent restart leaves it
     * unchanged.
     */
    private var reportMode = ReportMode.ALL

    override fun onCreate() {
        super.onCreate()
        BusStation.getBus().register(this)

        locationController = LocationController(this, locationServiceScope)
        // Invoked by the controller for each fix it finds.
        locationController?.locationTracker = object : LocationTracker {
            override fun onLocationFound(location: Location) {
                if (reportMode == ReportMode.ALL) {
                    val previousLocation = lastKnownLocalLocation
                    // Uses the current strategy's threshold limit, falling back to Default's limit
                    // when the controller or strategy is null.
                    if (validateReportableLocation(location,
                                    previousLocation,
                                    locationController?.strategy?.threshold?.limit
                                            ?: LocationReportStrategy.Default.threshold.limit)) {
                        lastKnownLocalLocation = location
                        ProcessLocationTask(applicationContext).execute(location)
                    }
                }
                // The broadcast and bus post run for every fix whatever the mode or interval
                // result, so LOCAL mode still delivers each location locally.
                sendBroadcast(Intent("com.evtenix.shopper.android.LOCATION_UPDATED"))
                BusStation.postOnMain(location)
            }
        }
    }

    // A location is reportable only if at least timeInterval milliseconds passed since the previous one.
    private fun validateReportableLocation(location: Location, previousLocation: Location?, timeInterval: Long): Boolean {
        // With no previous fix, the first one always passes.
        if (previousLocation != null) {
            // elapsedRealtimeNanos is a monotonic clock, so wall-clock changes don't distort the
            // gap.
            val delta = location.elapsedRealtimeNanos - previousLocation.elapsedRealtimeNanos
            // In milliseconds; e.g. 6,000,000,000 ns becomes 6000, which passes a 5000 limit.
            val millis = TimeUnit.MILLISECONDS.convert(delta, TimeUnit.NANOSECONDS)
            return millis >= timeInterval
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope first stops pending coroutines before the controller is disposed.
        locationServiceJob.cancel()
        locationController?.dispose()
        BusStation.getBus().unregister(this)
        stopForeground(true)
    }

    enum class ReportMode {
        LOCAL, // Just send the location using the broadcast.
        ALL // Send it with broadcast and also using the asynctask.
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // The system restarts a sticky service with a null intent; then only the strategy is reset
        // to Default and the service is not promoted.
        if (intent == null) {
            locationController!!.strategy = LocationReportStrategy.Default
        } else {
            // The extra must be a ReportMode constant name such as "ALL" or "LOCAL".
            reportMode = ReportMode.valueOf(intent.getStringExtra(REPORT_MODE))
            if (reportMode == ReportMode.ALL) {
                startForeground()
            }
            locationController!!.updateLocationReportByStrategy()
        }
        return Service.START_STICKY
    }

    inner class LocationServiceBinder : Binder() {
        fun getService(): LocationService {
            return this@LocationService
        }
    }

    /**
     * Ends the current GPX track kept by the controller's file manager.
     */
    override fun endSession() {
        locationController?.locationFileManager?.closeTrack()
    }

    /**
     * Requests a fix tagged with the comment, with no listener for the result.
     */
    fun reportNiceLocation(comment: String?) {
        locationController!!.getCurrentLocation(comment, null)
    }

    override fun getCurrentLocation(comment: String?, locationListener: CurrentLocationListener) {
        locationController!!.getCurrentLocation(comment, locationListener)
    }

    override fun getLastKnownLocation(): Location? {
        return locationController?.lastLocation
    }

    @Subscribe
    fun onNewStatusArrives(orderStatus: OrderStatuses) {
        Utils.storeValueInPreferences(this, "order_status", orderStatus.name)
        when (orderStatus) {
            // Picking turns reporting off.
            OrderStatuses.PICKING_SHOPPING -> locationController!!.strategy = LocationReportStrategy.Off

            OrderStatuses.DELIVERY_ON_THE_WAY -> locationController!!.strategy = LocationReportStrategy.RealTime

            OrderStatuses.DELIVERY_ACCEPTED, OrderStatuses.DELIVERY_WAITING_HANDOFF, OrderStatuses.DELIVERY_READY_TO_GO, OrderStatuses.DELIVERY_ON_DESTINATION, OrderStatuses.PICKING_ACCEPTED -> locationController!!.strategy = LocationReportStrategy.Navigation

            else -> locationController!!.strategy = LocationReportStrategy.Default
        }
    }

    private fun startForeground() {
        // Below Android O the service is never promoted to the foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !foreground) {
            foreground = true
            val context: Context = this

            // Tapping the notification opens LoginActivity as the launcher entry point.
            val pendingIntent = PendingIntent.getActivity(
                    context,
                    0,
                    Intent(context, LoginActivity::class.java)
                            .setAction(Intent.ACTION_MAIN)
                            .addCategory(Intent.CATEGORY_LAUNCHER)
                            .addFlags(0),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            val notification = NotificationCompat
                    .Builder(this, "ORDERS_NOTIFICATION_CHANNEL")
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setContentText(getString(R.string.YOU_ARE_AVAILABLE))
                    .setContentIntent(pendingIntent)
                    .setCategory(NotificationCompat.CATEGORY_SERVICE)
                    .build()

            startForeground(NOTIFICATION_ID, notification)
        }
    }

}

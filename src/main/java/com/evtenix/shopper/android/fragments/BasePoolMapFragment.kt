package com.evtenix.shopper.android.fragments

import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Messenger
import android.provider.Settings
import android.util.Log

import androidx.fragment.app.Fragment

import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.gps.LocationReporter
import com.evtenix.shopper.android.interfaces.IBaseMap
import com.evtenix.shopper.android.interfaces.OnWazeInfoReceived
import com.evtenix.shopper.android.messenger.WazeMessageHandler
import com.evtenix.shopper.android.receivers.LocationUpdatedReceiver
import com.evtenix.shopper.android.ui.start.login.LoginActivity
import com.evtenix.shopper.android.utils.CrashlyticsUtils
import com.evtenix.shopper.android.utils.DialogUtils
import com.evtenix.shopper.android.utils.Utils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.sollevel.sdk.WazeSDKManager
import com.sollevel.sdk.WazeSDKSettings

/**
 * Base map  fragment
 */
abstract class BasePoolMapFragment : Fragment() {
    /**
     * Field to send Ui callbacks
     */
    protected var responseCallback: IBaseMap? = null

    /**
     * Set in onCreate, so it's non-null once onCreate has run.
     */
    protected var wazeMessageHandler: WazeMessageHandler? = null

    protected var messenger: Messenger? = null

    abstract val orderId: String

    var locationUpdatedReceiver = object : LocationUpdatedReceiver() {
        override fun locationUpdated() {
            updateDistanceAndMapView()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // orderId is abstract, so the subclass's value must already be readable when onCreate
        // runs.
        wazeMessageHandler = WazeMessageHandler(orderId).apply {
            setOnWazeInfoReceived { eta, routeName ->
                Log.d("WAZE", "ETA: $eta : route: $routeName")
            }
        }

        val filter = IntentFilter("com.evtenix.shopper.android.LOCATION_UPDATED")
        // Registered on the host activity. onDestroy must unregister this same receiver instance.
        activity!!.registerReceiver(locationUpdatedReceiver, filter)

    }

    /**
     * Logs Fake GPS Location and shows dialog with disclaim message
     */
    protected fun showDisableMockLocationDialog() {

        // The null check comes first so `activity!!` never throws here.
        if (activity == null || activity!!.isFinishing) return

        CrashlyticsUtils.logExceptionFakeLocationAndAllAppsInstalled(activity)

        DialogUtils.Builder(activity)
                .title(getString(R.string.WARNING_MOCK_LOCATION_TITLE))
                .message(getString(R.string.WARNING_MOCK_LOCATION_MESSAGE))
                .positiveText(getString(R.string.OK))
                .isCancelable(false)
                .canceledOnTouchOutside(false)
                .positiveListener(DialogInterface.OnClickListener { dialogInterface, _ ->
                    startActivity(Intent(Settings.ACTION_SETTINGS))
                    dialogInterface.dismiss()
                })
                .show()

    }

    /**
     * Binds the host activity as the UI callback
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        //Initialize Interface to send Ui Callbacks
        try {
            // A null activity gives a null callback. A host that doesn't implement IBaseMap
            // throws, and the exception is rethrown with the context in its message.
            responseCallback = activity as IBaseMap?
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString() + " must implement ActivityFragmentInterface")
        }
    }

    /**
     * Safely creates google maps
     */
    protected fun safeOnCreateForMap(map: MapView, savedInstanceState: Bundle?) {
        try {
            // Any Throwable is caught so a map that fails to initialise doesn't crash the
            // fragment.
            map.onCreate(savedInstanceState)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Clean memory
     */
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate and needs the activity still attached.
        activity!!.unregisterReceiver(locationUpdatedReceiver)
    }

    /**
     *   Stop real time navigation via WAZE
     */
    protected fun stopWazeNavigation() {
        WazeSDKManager.getInstance().terminateSDK()
    }

    /**
     * Open Waze download page.
     */
    protected fun gotoWazeDownload() {

        val download = Intent(Intent.ACTION_VIEW)
        download.data = Uri.parse("https://play.google.com/store/apps/details?id=com.sollevel")
        download.setPackage("com.android.vending")

        // Check if Google Play is installed
        if (download.resolveActivity(requireActivity().packageManager) != null) {
            // Google Play is available, open page.
            startActivity(download)
        }
    }

    /**
     * Open real time navigation via WAZE, that shows Waze map
     * @param latitude destination latitude
     * @param longitude destination longitude
     */
    protected fun navigateWithWaze(latitude: Double, longitude: Double) {

        // Check if Waze App is installed
        if (Utils.isPackageInstalled("com.sollevel", activity!!.packageManager)) {

            if (messenger == null) {
                // The Messenger is created once and reused. It wraps the handler built in
                // onCreate.
                messenger = Messenger(wazeMessageHandler)
            }

            try {

                val activityIntent = Intent(activity, LoginActivity::class.java)
                // SINGLE_TOP together with CLEAR_TASK makes returning from Waze restart the task
                // at LoginActivity rather than stack a new copy.
                activityIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK

                // App Activity was moved to background/timed out/terminated
                val openMeIntent = PendingIntent.getActivity(activity, 0,
                        activityIntent
                                .setAction(Intent.ACTION_MAIN)
                                .addCategory(Intent.CATEGORY_LAUNCHER),
                        PendingIntent.FLAG_UPDATE_CURRENT)

                // Without a handler, or without a connection, the SDK is initialised, which
                // launches Waze. The SDK calls take longitude before latitude.
                if (wazeMessageHandler != null && wazeMessageHandler!!.isConnected()) {
                    WazeSDKManager.getInstance()
                            .driveRequest(longitude, latitude)
                } else {
                    //Will launch Waze app and start app back
                    val settings = WazeSDKSettings.Builder()
                            .setOpenMeIntent(openMeIntent)
                            .build()
                    WazeSDKManager.getInstance().initSDK(activity!!.applicationContext,
                            messenger,
                            settings,
                            longitude,
                            latitude)
                }

            } catch (e: ActivityNotFoundException) {
                // If no activity can handle the launch, the user falls back to the Waze store
                // page.
                gotoWazeDownload()
            }

        } else {
            // App not installed, launch download page.
            gotoWazeDownload()
        }

    }

    /**
     * Update map with shopper location
     */
    protected fun updateDistanceAndMapView() {

        val shopperLocation = currentLocation
        // A null location is passed straight through, so updateMap implementations must handle
        // null.
        updateMap(shopperLocation)

    }

    /**
     * Returns the last location known by the LocationService.
     *
     * @return null if there is no last location, or the last location.
     */
    protected val currentLocation: Location?
        get() {

            var shopperLocation: Location? = null

            // Outside the live state described by isFragmentAlive, this returns null without
            // querying LocationReporter.
            if (isFragmentAlive()) {
                val locationService = LocationReporter.getInstance().getLocationService()
                if (locationService != null) {
                    shopperLocation = locationService.lastKnownLocation
                }
            }

            return shopperLocation
        }

    /**
     * Post Delay Update Distance and Map View
     */
    protected fun postDelayedUpdateDistanceAndMapView() {

        // Runs on the calling thread's looper after 250 ms. It refreshes the map first, then shows
        // the UI.
        Handler().postDelayed({
            updateDistanceAndMapView()
            // Show UI
            showUI()
        }, 250)
    }

    /**
     * Add destination on Google Map
     * @param googleMap Current Google Map
     * @param clientLatitude entity  latitude
     * @param clientLongitude entity  longitude
     */
    protected fun addDestinationOnMap(googleMap: GoogleMap, clientLatitude: Double, clientLongitude: Double) {
        // Clearing first leaves only the destination marker on the map.
        googleMap.clear()

        val boundsBuilder = LatLngBounds.Builder()

        //Set destination point
        if (clientLatitude != -1.0 && clientLongitude != -1.0) {

            val destinationLatLong = LatLng(clientLatitude, clientLongitude)

            googleMap.addMarker(
                    MarkerOptions()
                            .position(destinationLatLong)
            )

            boundsBuilder.include(destinationLatLong)

            // Build bounds
            val bounds = boundsBuilder.build()
            // Render all pointers
            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(buildCameraPosition(bounds)))
        }

    }

    /**
     * Builds camera position
     *
     * @param bounds - current bounds
     * @return complete camera position
     */
    protected fun buildCameraPosition(bounds: LatLngBounds) =
            CameraPosition.Builder()
                    .target(bounds.center)
                    .zoom(12.0f)
                    .bearing(0.0f)
                    .tilt(0.0f)
                    .build()

    /**
     * Open Google map search
     *
     * @param latitude latitude of the point
     * @param longitude longitude of the point
     * @param label Search string :f . ex. Store, point of interest
     */
    protected fun openMap(latitude: Double, longitude: Double, label: String) {

        // Map point based on address
        val location = Utils.googleLocationSearch(latitude, longitude, label)
        val mapIntent = Intent(Intent.ACTION_VIEW, location)
        // Make the Intent explicit by setting the Google Maps package
        mapIntent.setPackage("com.google.android.apps.maps")
        // Attempt to start an activity that can handle the Intent
        if (mapIntent.resolveActivity(activity!!.packageManager) != null) {
            startActivity(mapIntent)
        }

    }

    /**
     * Check if the current fragment is in a correct state to execute some logic.
     * It will return true if the fragment is attached to an activity and is not in the process
     * of being removed and it has an application context assigned to it.
     */
    protected fun isFragmentAlive(): Boolean {
        // Short-circuit order keeps `activity!!` from running when activity is null.
        return isAdded
                && !isDetached
                && activity != null
                && activity!!.applicationContext != null
    }

    /**
     * Update map with shopper location
     */
    protected abstract fun updateMap(shopperLocation: Location?)

    /**
     * Show Ui of this Fragment
     */
    protected abstract fun showUI()


}

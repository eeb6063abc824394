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
abstract class BaseMapFragment : Fragment() {
    /**
     * Field to send Ui callbacks
     */
    @JvmField
    protected var responseCallback: IBaseMap? = null

    private lateinit var wazeMessageHandler: WazeMessageHandler

    protected lateinit var orderId: String

    private var messenger: Messenger? = null

    /**
     * Every location broadcast goes through updateDistanceAndMapView, so subclasses react to it by
     * overriding that method or updateMap.
     */
    var locationUpdatedReceiver = object : LocationUpdatedReceiver() {
        override fun locationUpdated() {
            updateDistanceAndMapView()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment must be created with an "order_id" string argument. Without it, `!!` throws
        // and creation fails.
        orderId = requireArguments().getString("order_id")!!
        // The handler is built once per fragment, and the Messenger in navigateWithWaze wraps this
        // same instance. The ETA and route callback only logs.
        wazeMessageHandler = WazeMessageHandler(orderId).apply {
            setOnWazeInfoReceived { eta, routeName ->
                Log.d("WAZE","ETA: $eta : route: $routeName")
            }
        }
        val filter = IntentFilter("com.evtenix.shopper.android.LOCATION_UPDATED")
        // Registered on the host activity here and unregistered in onDestroy. Both calls must use
        // the same receiver instance, or the unregister throws.
        requireActivity().registerReceiver(locationUpdatedReceiver, filter)
    }

    /**
     * Logs Fake GPS Location and shows dialog with disclaim message
     */
    protected fun showDisableMockLocationDialog() {

        // The null check comes first so requireActivity never throws here. A finishing activity
        // gets no dialog.
        if (activity == null || requireActivity().isFinishing) return

        CrashlyticsUtils.logExceptionFakeLocationAndAllAppsInstalled(activity)

        // The dialog can't be cancelled or tapped away. The only way out is the button, which
        // opens system settings.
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
            // Casting to a nullable type lets a null activity become a null callback. A host that
            // doesn't implement IBaseMap throws, and the exception is rethrown with the context in
            // its message.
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
            // fragment. The MapView is then left uncreated.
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
        // Pairs with the registration in onCreate. It must run while the activity is still
        // reachable, since requireActivity throws otherwise.
        requireActivity().unregisterReceiver(locationUpdatedReceiver)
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
    private fun gotoWazeDownload() {

        val download = Intent(Intent.ACTION_VIEW)
        download.data = Uri.parse("https://play.google.com/store/apps/details?id=com.sollevel")
        // The intent is limited to the Play Store package. If that isn't installed,
        // resolveActivity returns null and nothing happens.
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
        if (Utils.isPackageInstalled("com.sollevel", requireActivity().packageManager)) {

            // The Messenger is created once and reused, so repeated calls hand the SDK the same
            // instance.
            if (messenger == null) {
                messenger = Messenger(wazeMessageHandler)
            }

            try {
                // App Activity was moved to background/timed out/terminated
                val openMeIntent = PendingIntent.getActivity(activity, 0,
                        Intent(activity, LoginActivity::class.java)
                                .setAction(Intent.ACTION_MAIN)
                                .addCategory(Intent.CATEGORY_LAUNCHER),
                        PendingIntent.FLAG_UPDATE_CURRENT)

                // With a live connection, only a new destination is sent. Otherwise initSDK starts
                // Waze, which brings the app back through openMeIntent. Both SDK calls take
                // longitude before latitude.
                if (wazeMessageHandler.isConnected()) {
                    WazeSDKManager.getInstance()
                            .driveRequest(longitude, latitude)
                } else {
                    //Will launch Waze app and start app back
                    val settings = WazeSDKSettings.Builder()
                            .setOpenMeIntent(openMeIntent)
                            .build()
                    WazeSDKManager.getInstance().initSDK(requireActivity().applicationContext, messenger, settings, longitude, latitude)
                }

            } catch (e: ActivityNotFoundException) {
                // If no activity can handle the launch, the user is sent to the Waze store page
                // instead.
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
    protected open fun updateDistanceAndMapView() {

        val shopperLocation = currentLocation
        // With no known location the map is left unchanged.
        if (shopperLocation != null) {
            updateMap(shopperLocation)
        }
    }

    /**
     * Returns the last location known by the LocationService.
     *
     * @return null if there is no last location, or the last location.
     */
    protected open val currentLocation: Location?
        get() {

            var shopperLocation: Location? = null

            // Returns null when the fragment isn't attached, so late broadcasts or delayed posts
            // skip the map update.
            if (isAdded && activity != null) {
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

        // Handler() binds to the calling thread's looper. After 250 ms it refreshes the map, then
        // shows the UI, whatever the fragment's state by then.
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

        // LatLngBounds.Builder.build throws if nothing was included, so the camera moves only
        // after a point is added.
        var hasAPoint = false
        val boundsBuilder = LatLngBounds.Builder()

        //Set destination point
        if (clientLatitude != -1.0 && clientLongitude != -1.0) {

            // A value of -1.0 in either coordinate means there is no destination. In that case no
            // marker is drawn and the camera stays put.
            val destinationLatLong = LatLng(clientLatitude, clientLongitude)

            googleMap.addMarker(
                    MarkerOptions()
                            .position(destinationLatLong)
            )

            boundsBuilder.include(destinationLatLong)

            hasAPoint = true
        }

        if (hasAPoint) {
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
    private fun buildCameraPosition(bounds: LatLngBounds) =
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
        if (mapIntent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(mapIntent)
        }

    }

    /**
     * Check if the current fragment is in a correct state to execute some logic.
     * It will return true if the fragment is attached to an activity and is not in the process
     * of being removed and it has an application context assigned to it.
     */
    protected open fun isFragmentAlive(): Boolean {
        // Short-circuit order keeps requireActivity from running when activity is null.
        return isAdded
                && !isDetached
                && activity != null
                && requireActivity().applicationContext != null
    }

    /**
     * Update map with shopper location
     */
    protected abstract fun updateMap(shopperLocation: Location)

    /**
     * Show Ui of this Fragment
     */
    protected abstract fun showUI()
}

/*
 * Hosts a picking-order screen that checks location permission when its floating button is tapped,
 * fetches a current position and hands it to the presenter. The presenter then calls this
 * activity's Navigator methods to open the start-order or order-details screen. onCreate reads the
 * order extras, builds the presenter with this activity already set as its navigator, and places
 * the fragment. onResume re-attaches the view and navigator, and onPause detaches both, so the
 * presenter is linked to the activity again on every return to the foreground.
 */
package com.evtenix.shopper.android.ui.orders.picking.readytogo

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.WindowManager

import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.fragments.PickingReadyToGoFragment
import com.evtenix.shopper.android.gps.CurrentLocationListener
import com.evtenix.shopper.android.gps.LocationReporter
import com.evtenix.shopper.android.interfaces.IBaseMap
import com.evtenix.shopper.android.ui.BaseActivityWithChatBadge
import com.evtenix.shopper.android.ui.orders.picking.orderdetails.OrderDetailsActivity
import com.evtenix.shopper.android.ui.orders.start.StartOrderActivity
import com.evtenix.shopper.android.ui.start.NoGpsActivity
import com.evtenix.shopper.android.utils.PermissionManager

class PickingReadyToGoActivity : BaseActivityWithChatBadge(),
    IBaseMap,
    PickingReadyToGoContract.View,
    PickingReadyToGoContract.Navigator {

    /**
     * Created in onCreate, and every other method uses it, so none of them may run before
     * onCreate.
     */
    private lateinit var presenter: PickingReadyToGoContract.Presenter
    /**
     * Kept so the activity can toggle the fragment's busy state around location lookups; it stays
     * null until onCreate sets it.
     */
    private var fragment: PickingReadyToGoFragment? = null
    /**
     * These coordinates arrive as strings from the launching intent and go only to the
     * navigation-screen event; the ready-to-go call uses a fresh Location instead.
     */
    private var lastLatitude: String? = null
    private var lastLongitude: String? = null
    private var orderUuid: String? = null
    private var branchId: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ready_to_go)
        setUpToolbarAndTitleAndHome(
            getString(R.string.NAVIGATION),
            R.menu.menu_order_summary
        )

        // Any of these extras may be absent and leave the field null; orderUuid is passed
        // unchecked to the fragment and to onPickingReadyToGo.
        orderUuid = intent.getStringExtra("order_uuid")
        branchId = intent.getStringExtra("branch_id")
        lastLatitude = intent.getStringExtra("latitude")
        lastLongitude = intent.getStringExtra("longitude")

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        // createPresenter already attaches this activity as navigator, and the view is attached
        // before the navigation-screen event is sent.
        presenter = PickingReadyToGoContract.Presenter.createPresenter(orderId, this)
        presenter.apply {
            attachView(this@PickingReadyToGoActivity)
            sendDisplayNavigationScreen(lastLatitude, lastLongitude)
        }

        fragment = PickingReadyToGoFragment.newInstance(orderId, orderUuid)

        // replace is used rather than add, so a recreated activity still ends with a single
        // fragment in the container.
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.container,
                fragment!!
            )
            .commit()
    }

    override fun openOrderSummary(orderId: String) {
        startOrderSummaryActivity(orderId, OrderTypes.PICKING)
    }

    /**
     * Hides the fragment UI while the presenter handles the position; latitude, longitude and
     * accuracy all come from the same Location fix.
     */
    private fun onPickingReadyToGoClicked(currentLocation: Location, orderUuid: String?) {
        fragment?.hideUI()
        presenter.onPickingReadyToGo(
            currentLocation.latitude, currentLocation.longitude,
            currentLocation.accuracy, orderUuid
        )
    }

    /**
     * Request code 455 is only passed through to PermissionManager; the first callback restores
     * the UI and the second starts the location lookup.
     */
    private fun checkPermissions() {
        PermissionManager.validatePermissions(
            this@PickingReadyToGoActivity,
            Manifest.permission.ACCESS_FINE_LOCATION,
            455,
            getString(R.string.DISCLOSURE_LOCATION_PERMISSION_TITLE),
            getString(R.string.PERMISSION_REQUIRED_MESSAGE),
            getString(R.string.PERMISSION_REQUIRED_GO_TO_SETTINGS),
            {
                showUI()
            }, {
                checkLastGpsPosition()
            })
    }

    /**
     * finish() removes this screen from the back stack, so pressing back in StartOrderActivity
     * does not return here.
     */
    override fun goToStartOrder(orderId: String, orderUuid: String) {
        val startOrderIntent = Intent(this@PickingReadyToGoActivity, StartOrderActivity::class.java)
        startOrderIntent.putExtra("order_id", orderId)
        startOrderIntent.putExtra("order_uuid", orderUuid)
        startActivity(startOrderIntent)
        finish()
        sendPositionToService()
    }

    override fun goToOrderDetails(orderId: String, orderUuid: String) {
        val orderDetailsIntent = Intent(this, OrderDetailsActivity::class.java)
        orderDetailsIntent.putExtra("order_id", orderId)
        orderDetailsIntent.putExtra("order_uuid", orderUuid)
        startActivity(orderDetailsIntent)
        finish()
    }

    /**
     * Hides the UI first; every outcome except a found location shows it again, and a found
     * location keeps it hidden while the presenter works.
     */
    private fun checkLastGpsPosition() {
        fragment?.hideUI()
        val locationService = LocationReporter.getInstance().locationService
        if (locationService != null) {
            locationService.getCurrentLocation("Arriving branch", object :
                CurrentLocationListener {
                override fun onLocationFound(location: Location) {
                    onPickingReadyToGoClicked(location, orderUuid)
                }

                override fun onLocationFakeFound() {
                    fragment!!.showUI()
                    showDisableMockLocationDialog()
                }

                override fun onLocationFailed() {
                    fragment!!.showUI()
                    startActivity(
                        Intent(
                            this@PickingReadyToGoActivity,
                            NoGpsActivity::class.java
                        )
                    )
                }
            })
        } else {
            // Without a location service, this takes the same path as a failed lookup: UI shown
            // again and the no-GPS screen opened.
            fragment?.showUI()
            startActivity(Intent(this, NoGpsActivity::class.java))
        }
    }

    /**
     * The arrived-at-store event is sent on every tap, whichever permission callback runs and
     * whether or not a location is later found.
     */
    override fun onFabClicked() {
        checkPermissions()
        presenter.sendMarkArrivedAtStoreEvent()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request code 100 closes this screen; any other result leaves it
        // open.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            finish()
        }
    }

    override fun hideUI() {
        fragment?.hideUI()
    }

    override fun showUI() {
        fragment?.showUI()
    }

    /**
     * Attaches again on every resume because onPause detaches both; on the first resume the view
     * is already attached from onCreate.
     */
    override fun onResume() {
        super.onResume()
        presenter.apply {
            attachView(this@PickingReadyToGoActivity)
            attachNavigator(this@PickingReadyToGoActivity)
        }

    }

    /**
     * Mirrors onResume by detaching the navigator and then the view, before super.onPause runs.
     */
    override fun onPause() {
        presenter.apply {
            detachNavigator()
            detachView()
        }

        super.onPause()
    }
}

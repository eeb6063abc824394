/*
 * Shows the live hand-off screen for one order: a map with this device's position and the assigned
 * driver's position, the distance between them, the driver's photo, name and delivery status, and
 * a button to request a call. A presenter built from the "order_id" extra pushes data in through
 * the view methods. An Otto bus listener, a location broadcast receiver and a Pusher channel keyed
 * by the order uuid feed in more updates. Each position change is stored in fields and then
 * redrawn through updateDistanceAndMapView, which does nothing until onMapReady has stored the
 * map.
 */
package com.evtenix.shopper.android.ui.orders.transfer

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.bus.BusStation
import com.evtenix.shopper.android.databinding.ActivityOrderTransferBinding
import com.evtenix.shopper.android.enums.OrderStatuses
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.events.DriverArrivedEvent
import com.evtenix.shopper.android.events.DriverAssignationEvent
import com.evtenix.shopper.android.events.DriverLocationEvent
import com.evtenix.shopper.android.events.DriverRevokedEvent
import com.evtenix.shopper.android.events.OrderStatusFinishedEvent
import com.evtenix.shopper.android.gps.CurrentLocationListener
import com.evtenix.shopper.android.gps.LocationReporter
import com.evtenix.shopper.android.gps.LocationService
import com.evtenix.shopper.android.images.ImageLoader
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.measures.util.DistanceUnit
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.receivers.LocationUpdatedReceiver
import com.evtenix.shopper.android.ui.BaseActivityWithChatBadge
import com.evtenix.shopper.android.ui.orders.home.OrdersActivity
import com.evtenix.shopper.android.utils.DialogUtils
import com.evtenix.shopper.android.utils.PusherUtils
import com.evtenix.shopper.android.utils.Utils
import com.evtenix.shopper.logic.model.order.OrderHandOff
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.squareup.otto.Subscribe

/**
 * Acts as the presenter's view, the map-ready callback and the click handler for the call button.
 */
class OrderTransferActivity : BaseActivityWithChatBadge(), View.OnClickListener, OnMapReadyCallback,
  OrderTransferContract.View {

  private lateinit var presenter: OrderTransferContract.Presenter
  private lateinit var binding: ActivityOrderTransferBinding
  private var googleMap: GoogleMap? = null
  /**
   * Coordinates of 0.0 mean "unknown": the distance calculation and map drawing both test for
   * exactly 0.0 before using them.
   */
  private var driverLatitude: Double = 0.0
  private var driverLongitude: Double = 0.0
  private var shopperLatitude: Double = 0.0
  private var shopperLongitude: Double = 0.0
  /**
   * Stays 0 until both positions are known, so until then updateMap uses its closest zoom level,
   * 14.
   */
  private var distanceInKilometers: Float = 0.toFloat()

  /**
   * Does not read a location itself; it redraws from the coordinates already stored. It is
   * registered in onCreate and unregistered in onDestroy.
   */
  private val locationUpdatedReceiver = object : LocationUpdatedReceiver() {
    override fun locationUpdated() {
      updateDistanceAndMapView()
    }
  }

  /**
   * The lazy delegate creates one listener object, so onPause unregisters the same instance that
   * onResume registered.
   */
  private val busEventListener: Any by lazy { initializeBusEventListener() }
  private var progressDialog: ProgressDialog? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityOrderTransferBinding.inflate(layoutInflater)
    setContentView(binding.root)
    setUpToolbarAndTitleAndHome(getString(R.string.TRANSFERING), R.menu.menu_order_summary)
    val layoutParams = binding.fragmentOrderTransfer.layoutOrderTransfer.layoutParams as ViewGroup.MarginLayoutParams
    layoutParams.bottomMargin = 0
    // The MapView's onCreate, onResume and onPause are forwarded from this activity's lifecycle.
    safeOnCreateForMap(binding.fragmentOrderTransfer.mapOrderTransfer, savedInstanceState)
    loadMap()
    val orderId = intent.extras?.getString("order_id")
    // The presenter is created only when the intent carries an order_id, and the later lifecycle
    // methods use it without a check.
    if (orderId != null) {
      presenter = OrderTransferContract.Presenter.createPresenter(orderId)
      presenter.attachView(this)
    }
    binding.fragmentOrderTransfer.callLayout.setOnClickListener(this)
    // This broadcast drives locationUpdatedReceiver until onDestroy.
    registerReceiver(locationUpdatedReceiver, IntentFilter("com.evtenix.shopper.android.LOCATION_UPDATED"))
  }

  private fun loadMap() {
    if (Utils.checkPlayServices(this)) {
      binding.fragmentOrderTransfer.mapOrderTransfer.getMapAsync(this)
    }
  }

  /**
   * On each resume the order is refreshed, the bus and Pusher subscriptions are set up, local
   * tracking starts, a one-off position is requested, and the retry view is shown or hidden from
   * the current connectivity.
   */
  override fun onResume() {
    super.onResume()
    binding.fragmentOrderTransfer.mapOrderTransfer.onResume()
    presenter.onUpdateOrder()
    BusStation.getBus().register(busEventListener)
    subscribeToOrderHandOffStatusUpdates()
    LocationReporter.getInstance().startTracking(applicationContext, LocationService.ReportMode.LOCAL)
    checkShopperGpsPosition()
    checkInternetConnection()
  }

  private fun checkInternetConnection() {
    if (!Utils.hasActiveInternetConnection(this)) {
      showRetryView()
    } else {
      hideRetryView()
    }
  }

  private fun subscribeToOrderHandOffStatusUpdates() {
    // Without a uuid for the order, no Pusher subscription is made.
    val orderUuid = presenter.getOrderUuidByOrderId()
    if (orderUuid != null) {
      PusherUtils.subscribeToOrderHandOffStatusUpdates(orderUuid, connectionHandler)
    }
  }

  /**
   * Requests the shopper's current position and, if found, updates
   * the distance and the map.
   *
   * If it fails, the shopper coordinates are reset to 0.0 before updating.
   */
  private fun checkShopperGpsPosition() {
    LocationReporter.getInstance().locationService?.getCurrentLocation(
      "Connecting",
      object : CurrentLocationListener {

        override fun onLocationFound(location: Location) {
          shopperLatitude = location.latitude
          shopperLongitude = location.longitude
          updateDistanceAndMapView()
        }

        // A mocked location keeps the previous shopper coordinates and triggers no redraw; only
        // the warning dialog is shown.
        override fun onLocationFakeFound() {
          DialogUtils.showDisabledMockLocationDialog(this@OrderTransferActivity)
        }

        // Zeroing makes updateMap drop the shopper marker, while the distance text and
        // distanceInKilometers keep their last values because the calculation returns early.
        override fun onLocationFailed() {
          shopperLatitude = 0.0
          shopperLongitude = 0.0
          updateDistanceAndMapView()
        }
      }
    )
  }

  override fun onPause() {
    binding.fragmentOrderTransfer.mapOrderTransfer.onPause()
    BusStation.getBus().unregister(busEventListener)
    super.onPause()
  }

  override fun onClick(view: View) {
    if (view.id == R.id.call_layout) {
      presenter.onCallRequest()
    }
  }

  /**
   * Tracking and the Pusher subscription are stopped only here, not in onPause.
   */
  override fun onDestroy() {
    super.onDestroy()
    unregisterReceiver(locationUpdatedReceiver)
    presenter.detachView()
    LocationReporter.getInstance().stopTracking(applicationContext)
    unsubscribeToOrderHandOffStatusChannel()
  }

  private fun unsubscribeToOrderHandOffStatusChannel() {
    val orderUuid = presenter.getOrderUuidByOrderId()
    if (orderUuid != null) {
      PusherUtils.unsubscribeToOrderHandOffStatusUpdates(orderUuid)
    }
  }

  override fun updateUI(orderHandOff: OrderHandOff) {
    // With no driver assigned, the call button and map are hidden and the placeholder is shown
    // instead.
    if (orderHandOff.driver != null) { showInfo() } else { hideInfo() }
  }

  private fun showInfo() {
    binding.fragmentOrderTransfer.callLayout.visibility = View.VISIBLE
    binding.fragmentOrderTransfer.frameMap.visibility = View.VISIBLE
    binding.fragmentOrderTransfer.placeholderContainer.visibility = View.GONE
  }

  private fun hideInfo() {
    binding.fragmentOrderTransfer.callLayout.visibility = View.GONE
    binding.fragmentOrderTransfer.frameMap.visibility = View.GONE
    binding.fragmentOrderTransfer.placeholderContainer.visibility = View.VISIBLE
  }

  private fun onOrderPickingFinished() {
    // Skips the dialog when the activity is already finishing. The dialog cannot be dismissed
    // without pressing OK, and OK closes the screen.
    if (!isFinishing) {
      DialogUtils.Builder(this)
          .title(getString(R.string.ORDER_ALREADY_FINISHED_ALERT_TITLE))
          .message(getString(R.string.ORDER_ALREADY_FINISHED_ALERT_MESSAGE))
          .canceledOnTouchOutside(false)
          .isCancelable(false)
          .positiveListener(DialogInterface.OnClickListener { _, _ -> finish() })
          .positiveText(getString(R.string.OK))
          .show()
    }
  }

  /**
   * Map management.
   */
  override fun onMapReady(googleMap: GoogleMap) {
    this.googleMap = googleMap
    // The first draw is posted 250 ms later on the main thread. It calls updateMap directly, so
    // the distance is not recalculated here.
    Handler().postDelayed({ updateMap() }, 250)
  }

  fun updateDistanceAndMapView() {
    // Both a ready map and isAlive() are required, so position updates that arrive earlier are
    // only stored, not drawn.
    if (googleMap != null && isAlive()) {
      calculateDistanceBetweenPickerAndDriver()
      updateMap()
    }
  }

  private fun calculateDistanceBetweenPickerAndDriver() {
    // A single zero coordinate skips the update. A real coordinate of exactly 0.0 is treated as
    // unknown too.
    if (driverLatitude == 0.0 || driverLongitude == 0.0 || shopperLatitude == 0.0 || shopperLongitude == 0.0) {
      return
    }
    val distanceInMeters = Utils.getDistance(driverLatitude, driverLongitude, shopperLatitude, shopperLongitude)
    // Utils.getDistance returns meters, for example 2500 m gives 2.5 km, which updateMap uses to
    // pick a zoom.
    distanceInKilometers = distanceInMeters / 1000
    // The displayed text is formatted from meters in the unit chosen for the default locale.
    binding.fragmentOrderTransfer.layoutHandoffHeader.distanceBetweenPickerDriver.text =
      DistanceUnit.getFrom(Injection.getDefaultLocale()).convertFromMeters(distanceInMeters.toDouble(), Injection.getDefaultLocale(), resources, false)
  }

  private fun updateMap() {
    // Every redraw clears all markers and adds back only the known ones.
    googleMap!!.clear()
    val builder = LatLngBounds.Builder()
    // The shopper marker and its bounds entry are added only when a shopper latitude is known. The
    // driver marker is likewise drawn only once a driver latitude is known.
    if (shopperLatitude != 0.0) {
      val yourLatLng = LatLng(shopperLatitude, shopperLongitude)
      googleMap!!.addMarker(
          MarkerOptions()
              .position(yourLatLng)
              .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_my_position)))
      builder.include(yourLatLng)
    }
    if (driverLatitude != 0.0) {
      val driverLatLng = LatLng(driverLatitude, driverLongitude)
      googleMap!!.addMarker(MarkerOptions()
          .position(driverLatLng)
          .icon(BitmapDescriptorFactory.defaultMarker()))
      builder.include(driverLatLng)
    }
    // With no point included, LatLngBounds.Builder.build() would throw, so the method stops after
    // clearing the map.
    if (shopperLatitude == 0.0 && driverLatitude == 0.0) {
      return
    }
    val bounds = builder.build()
    var center = bounds.center
    // When only the driver is known, the camera centers on the driver. When only the shopper is
    // known, the bounds center is the shopper's own point.
    if (shopperLatitude == 0.0) {
      center = LatLng(driverLatitude, driverLongitude)
    }
    // Zoom traces: 2.5 km gives 14, 5 km gives 13, and 6 km or more gives 12. The distance may be
    // stale if a position has since become unknown.
    var zoom = 12f
    if (distanceInKilometers < 4) {
      zoom = 14f
    } else if (distanceInKilometers < 6) {
      zoom = 13f
    }
    val cameraPosition = CameraPosition.Builder()
        .target(center)
        .zoom(zoom)
        .bearing(0f)
        .tilt(0f)
        .build()
    googleMap!!.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
  }

  /**
   * Call service management.
   */
  override fun showCallRequested() {
    DialogUtils.Builder(this)
        .title(getString(R.string.CALL_REQUESTED_ALERT_TITLE))
        .message(getString(R.string.CALL_REQUESTED_ALERT_MESSAGE))
        .positiveText(getString(R.string.OK))
        .positiveListener(DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() })
        .show()
  }

  override fun showCallRequestInProgress() {
    // Each call creates a new dialog and keeps only the latest in the field. hideRequestCallDialog
    // dismisses that one and expects this method to have run first.
    progressDialog = ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT)
    progressDialog!!.setCancelable(false)
    progressDialog!!.setMessage(getString(R.string.REQUESTING_CALL))
    progressDialog!!.show()
  }

  override fun hideRequestCallDialog() {
    progressDialog!!.dismiss()
  }

  override fun showCallRequestFailedDialog(message: String?) {
    DialogUtils.Builder(this)
        .title(getString(R.string.CALL_REQUEST_FAILED_ALERT_TITLE))
        .message(message)
        .positiveText(getString(R.string.OK))
        .negativeColor(ContextCompat.getColor(this, R.color.dialog_negative_option))
        .show()
  }

  /**
   * Live data updates.
   */
  override fun updateShopperImage(photoUrl: String?) {
    // The avatar shows while the photo loads and replaces it if loading fails. The image is
    // resized to 256x256 and center-cropped.
    binding.fragmentOrderTransfer.placeholderContainer.visibility = View.GONE
    ImageLoader.with(this)
        .load(photoUrl)
        .resize(256, 256)
        .centerCrop()
        .error(R.drawable.avatar)
        .placeholder(R.drawable.avatar)
        .into(binding.fragmentOrderTransfer.layoutHandoffHeader.clientAvatar)
  }

  override fun updateName(firstName: String?) {
    val clientNameView = binding.fragmentOrderTransfer.layoutHandoffHeader.clientName
    clientNameView.text = firstName
    // Names over 45 characters get 12sp and names of 21 to 45 get 14sp. Names of 20 characters or
    // fewer leave the current size, which may still be smaller from an earlier longer name.
    if (binding.fragmentOrderTransfer.layoutHandoffHeader.clientName.text.length > 45) {
      binding.fragmentOrderTransfer.layoutHandoffHeader.clientName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
    } else if (binding.fragmentOrderTransfer.layoutHandoffHeader.clientName.text.length > 20) {
      binding.fragmentOrderTransfer.layoutHandoffHeader.clientName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
    }
    // The call button text is the MAKE_CALL string formatted with the first name.
    binding.fragmentOrderTransfer.callTextView.text =
      String.format(getString(R.string.MAKE_CALL), firstName)
  }

  override fun updateLocation(locationLatitude: Double, locationLongitude: Double) {
    driverLatitude = locationLatitude
    driverLongitude = locationLongitude
    updateDistanceAndMapView()
  }

  override fun updateDeliveryStatus(deliveryStatus: OrderStatuses) {
    // Every status except DELIVERY_WAITING_HANDOFF is shown as "on the way". Waiting for hand-off
    // is shown as "on branch".
    if (deliveryStatus != OrderStatuses.DELIVERY_WAITING_HANDOFF) {
      binding.fragmentOrderTransfer.layoutHandoffHeader.clientAddress.setText(R.string.ON_THE_WAY)
    } else {
      binding.fragmentOrderTransfer.layoutHandoffHeader.clientAddress.setText(R.string.ON_BRANCH)
    }
  }

  override fun updatePickingStatus(pickingStatus: OrderStatuses) {
    // Other picking statuses are ignored.
    if (pickingStatus == OrderStatuses.PICKING_FINISHED) {
      onOrderPickingFinished()
    }
  }

  override fun backToOrderListScreen() {
    val intent = Intent(this, OrdersActivity::class.java)
    startActivity(intent)
    finish()
  }

  override fun openOrderSummary(orderId: String) {
    startOrderSummaryActivity(orderId, OrderTypes.PICKING)
  }

  override fun showUserError(userError: UserError) {
    super.showError(userError)
  }

  override fun showRetryView() {
    // The retry panel replaces the placeholder, and any loading spinner is hidden.
    binding.fragmentOrderTransfer.placeholderContainer.visibility = View.GONE
    binding.fragmentOrderTransfer.retryViewContainer.visibility = View.VISIBLE
    binding.fragmentOrderTransfer.retryView.root.visibility = View.VISIBLE
    binding.fragmentOrderTransfer.progressBarLoading.visibility = View.GONE
    binding.fragmentOrderTransfer.retryView.textTitleRetry.text =
      getString(R.string.NO_INTERNET_ERROR_ALERT_TITLE)
    binding.fragmentOrderTransfer.retryView.textParagraphRetry.text =
      getString(R.string.NO_INTERNET_ERROR_ALERT_MESSAGE)
    setRetryButtonClickListener()
  }

  private fun setRetryButtonClickListener() {
    // A tap only swaps the retry view for the spinner and asks the presenter to reload. It does
    // not check connectivity itself; the retry container stays visible until hideRetryView runs.
    binding.fragmentOrderTransfer.retryView.buttonRetry.setOnClickListener {
      binding.fragmentOrderTransfer.retryView.root.visibility = View.GONE
      binding.fragmentOrderTransfer.progressBarLoading.visibility = View.VISIBLE
      presenter.onUpdateOrder()
    }
  }

  override fun hideRetryView() {
    // The placeholder is shown again even if a driver is already assigned.
    binding.fragmentOrderTransfer.placeholderContainer.visibility = View.VISIBLE
    binding.fragmentOrderTransfer.progressBarLoading.visibility = View.GONE
    binding.fragmentOrderTransfer.retryView.root.visibility = View.GONE
    binding.fragmentOrderTransfer.retryViewContainer.visibility = View.GONE
  }

  /**
   * Bus subscriber for driver assignation, location, arrival and revocation
   * events, and for the order finishing.
   */
  private fun initializeBusEventListener() = object : Any() {
    @Subscribe
    fun onDriverAssignationEventUpdate(event: DriverAssignationEvent) {
      showInfo()
      updateShopperImage(event.driverResponse.profilePictureUrl)
      updateName(event.driverResponse.firstName)
      updateDeliveryStatus(event.deliveryStatus)
    }

    @Subscribe
    fun onDriverLocationEventUpdate(event: DriverLocationEvent) {
      updateLocation(event.locationLatitude, event.locationLongitude)
    }

    @Subscribe
    fun onDriverArrivedEventUpdate(event: DriverArrivedEvent) {
      updateDeliveryStatus(OrderStatuses.DELIVERY_WAITING_HANDOFF)
    }

    @Subscribe
    fun onDriverRevokedEventUpdate(event: DriverRevokedEvent) {
      hideInfo()
    }

    @Subscribe
    fun onOrderStatusFinishedEventUpdate(event: OrderStatusFinishedEvent) {
      updatePickingStatus(OrderStatuses.PICKING_FINISHED)
    }
  }

  /**
   * Pusher reports lost connectivity here, and the view change is posted with runOnUiThread
   * because views must be changed on the UI thread.
   */
  private val connectionHandler = object : PusherUtils.ConnectionHandler {
    override fun noInternetConnection() {
      if (isAlive()) {
        runOnUiThread {
          showRetryView()
        }
      }
    }
  }

  companion object {
    @JvmStatic
    fun newIntent(orderId: String, packageContext: Context): Intent {
      // The extra key must match the "order_id" key read in onCreate.
      return Intent(packageContext, OrderTransferActivity::class.java).putExtra("order_id", orderId)
    }
  }
}

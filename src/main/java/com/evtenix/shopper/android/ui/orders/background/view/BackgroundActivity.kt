/*
 * Opens on an intent that carries order_id, order_uuid and notificationId extras, shows a spinner
 * and passes the order id and uuid to a BackgroundContract presenter. The presenter answers
 * through the view methods here. On success the same extras are forwarded to
 * AcceptPickingOrderActivity and this screen finishes. On failure the notification with the stored
 * id is cancelled and a dialog is shown; its OK button finishes the screen. Tracking requests go
 * to the LocationReporter singleton.
 */
package com.evtenix.shopper.android.ui.orders.background.view

import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.databinding.ActivityBackgroundBinding
import com.evtenix.shopper.android.entity.responses.OrderResponse
import com.evtenix.shopper.android.gps.LocationReporter
import com.evtenix.shopper.android.gps.LocationService
import com.evtenix.shopper.android.picking.accept.AcceptPickingOrderActivity
import com.evtenix.shopper.android.ui.orders.background.contract.BackgroundContract
import com.evtenix.shopper.android.utils.DialogUtils

class BackgroundActivity : BaseBackgroundActivity(), BackgroundContract.View {

    private lateinit var binding: ActivityBackgroundBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityBackgroundBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The spinner is never hidden here, because every outcome either finishes the activity or
        // covers it with the error dialog.
        binding.includeProgressBarDefault.progressBar.visibility = View.VISIBLE
        val presenter = BackgroundContract.Presenter.createPresenter()
        // The presenter lives only in this local; attaching the view is what lets it call back
        // into the overrides below.
        presenter.attachView(this)
        val orderId = intent.getStringExtra("order_id")
        val uuid = intent.getStringExtra("order_uuid")
        // A missing order_id crashes onCreate before the presenter is called, while a null
        // order_uuid is passed through unchanged.
        orderId ?: throw IllegalStateException("Invalid Notification Order Id")
        presenter.onOrderIdReceived(orderId.toString(), uuid)
    }

    override fun onOrdersSuccess(orders: List<OrderResponse>) {
        val intent = intent
        // The whole original bundle, order_id and notificationId included, becomes the accept
        // screen's extras, so a missing bundle is treated as a programming error.
        val extras = intent.extras ?: throw IllegalStateException("Extra bundle was expected instead null")
        // The first two parameters keep their defaults
        val orderIntent = AcceptPickingOrderActivity.newIntent(extras = extras, context = this@BackgroundActivity)
        // The new task flag allows the start from this context, and finish then removes the
        // spinner screen so Back does not return to it.
        orderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_FROM_BACKGROUND)
        startActivity(orderIntent)
        finish()
    }


    /**
     * The dialog has only a positive button and ignores outside touches, so OK, which finishes the
     * activity, is the way out apart from cancelling the dialog by other means.
     */
    private fun showErrorAlert() {
        val context: Context = this
        DialogUtils.Builder(context)
                .message(getString(R.string.COULDNT_LOAD_INFO))
                .positiveListener(object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, i: Int) {
                        finish()
                    }
                })
                .positiveColor(ActivityCompat.getColor(context, R.color.primaryColor))
                .positiveText(getString(R.string.OK))
                .canceledOnTouchOutside(false)
                .show()
    }

    override fun onOrdersFailed() {
        closeNotification(intent)
        showErrorAlert()
    }

    override fun showGenericError() {
        closeNotification(intent)
        showErrorAlert()
    }

    override fun startTracking() {
        LocationReporter.getInstance().startTracking(applicationContext, LocationService.ReportMode.ALL)
    }

    override fun reportNiceLocation() {
        val instance: LocationReporter = LocationReporter.getInstance()
        val locationService = instance.locationService
        // If the reporter has no location service yet, the safe call makes this a silent no-op.
        locationService?.reportNiceLocation("Refreshing orders list")
    }

    private fun closeNotification(intent: Intent) {
        // Without the extra the id defaults to -1, and cancel is then called with -1.
        val notificationId = intent.getIntExtra("notificationId", -1)
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(notificationId)

    }
}

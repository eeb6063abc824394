/*
 * Hosts the customer waiting screen. It sets up the toolbar, copies the order id, uuid and review
 * status from the launching intent into a view model, and mounts the fragment that shows the
 * content. The toolbar title follows the observed review status. A summary menu item opens the
 * order summary, and an OK result from the resolver request closes the activity.
 */
package com.evtenix.shopper.android.ui.communication

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.ui.BaseActivityWithChatBadge
import com.evtenix.shopper.android.ui.orders.OrderSummaryActivity
import com.evtenix.shopper.android.ui.orders.picking.orderdetails.ReviewStatusModel
import com.evtenix.shopper.android.utils.Constants
import com.evtenix.shopper.commons.CustomerReviewStatus

class OrderWaitingActivity : BaseActivityWithChatBadge() {

    /**
     * View model
     */
    private lateinit var viewModel: OrderWaitingViewModel

    /**
     * On create activity
     * @param savedInstanceState
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_communication)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }
        // ViewModelProviders scopes the view model to this activity, so the same instance is
        // returned after a configuration change.
        viewModel = ViewModelProviders.of(this)[OrderWaitingViewModel::class.java]
        // The observer is registered before the status is posted below, so the first value sets
        // the title. WAITING gives the waiting title, any other status gives the call title, and a
        // null value is ignored.
        viewModel.reviewStatus?.observe(this, Observer {
            it?.let {
                findViewById<Toolbar>(R.id.toolbar).title = when (it.status) {
                    CustomerReviewStatus.WAITING -> getString(R.string.ORDER_WAITING_TITLE)
                    else -> getString(R.string.ORDER_CALL_TITLE)
                }
            }
        })
        // The extras are read on every creation, including recreation, so the status is posted
        // again from the intent each time.
        intent.extras?.let {
            viewModel.orderId = it.getString("order_id")
            viewModel.orderUuid = it.getString("order_uuid")
            // The !! throws if extras exist but lack review_status. postValue delivers the value
            // later on the main thread, and nothing is posted when reviewStatus is null.
            viewModel.reviewStatus?.postValue(it.getParcelable<ReviewStatusModel>("review_status")!!)
        }
        // replace keeps a single fragment in the container, although a new fragment instance is
        // created on every onCreate.
        supportFragmentManager.beginTransaction().replace(R.id.order_review_fragment_container, OrderWaitingFragment.newInstance(), "order_review_fragment").commit()
    }


    override fun openOrderSummary(orderId: String) {
        OrderSummaryActivity.startForResult(this, orderId, OrderTypes.PICKING, false)
    }

    override fun onSuggestedProductReviewCompleted(message: String) {
        // Posts a received-push model flagged true, carrying the message, to the view model's
        // observers.
        viewModel.receivedPushObject?.postValue(ReceivedPushModel(true, message))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the RESOLVER request finishes this screen. Other requests and
        // cancellations leave it open.
        if (requestCode == Constants.RESOLVER && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_order_summary, menu)
        val menuItem = menu.findItem(R.id.menu_order_summary)
        // Attach an on click listener to the icon
        menuItem.actionView.setOnClickListener { openOrderSummary(orderId) }
        // The menu item uses a custom action view, so both the click handler and the badge text
        // view are taken from that view rather than from the item.
        val textViewQuantity = menuItem.actionView.findViewById<TextView>(R.id.text_badge_quantity)
        textBadgeIcon = textViewQuantity
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when {
        item.itemId == R.id.menu_order_summary -> {
            openOrderSummary(orderId)
            // Returns false after opening the summary, so the selection is reported as not
            // consumed.
            false
        }
        else -> super.onOptionsItemSelected(item)
    }
}

/*
 * Shows an order summary by placing OrderSummaryFragment in the container, built from the order
 * type, screen source and customer-call flag taken from the intent. The fragment calls back
 * through IOrderSummary to fill the consideration banner and the order UUID header. On failure it
 * is swapped for ErrorFragment, and retry puts a fresh summary fragment back. While resumed, an
 * Otto subscriber refreshes chat badges and passes on incoming messages, so registering in
 * onResume and unregistering in onPause must stay paired. Companion helpers start the screen for
 * result with request code ORDER_SUMMARY.
 */
package com.evtenix.shopper.android.ui.orders

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.bus.BusStation
import com.evtenix.shopper.android.databinding.ActivityOrderSummaryBinding
import com.evtenix.shopper.android.dialogs.PickingConsiderationsDialog
import com.evtenix.shopper.android.entity.chat.FriendlyMessageReminder
import com.evtenix.shopper.android.entity.responses.DefaultConsiderationResponse
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.events.UpdateChatBadgeEvent
import com.evtenix.shopper.android.fragments.ErrorFragment
import com.evtenix.shopper.android.fragments.ordersummary.OrderSummaryFragment
import com.evtenix.shopper.android.interfaces.ErrorFragmentListener
import com.evtenix.shopper.android.interfaces.IOrderSummary
import com.evtenix.shopper.android.ui.BaseActivity
import com.evtenix.shopper.android.utils.Utils
import com.evtenix.shopper.commons.ScreenSource
import com.squareup.otto.Subscribe

class OrderSummaryActivity : BaseActivity(), View.OnClickListener, IOrderSummary, ErrorFragmentListener {

    private lateinit var binding: ActivityOrderSummaryBinding
    /**
     * Null until onCreate reads the intent; later uses force-unwrap it.
     */
    private var orderType: OrderTypes? = null
    private var screenSource: ScreenSource = ScreenSource.DEFAULT

    private var customerCallAvailable: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderSummaryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.imageBack.setOnClickListener(this)

        intent?.apply {
            // A missing extra falls back to PICKING. A string that is not a constant name makes
            // valueOf throw IllegalArgumentException.
            orderType = OrderTypes.valueOf(getStringExtra("order_type") ?: OrderTypes.PICKING.name)
            screenSource = ScreenSource.valueOf(getStringExtra("screen_source") ?: ScreenSource.DEFAULT.name)

            // Defaults to true, matching the field's initial value, when the caller did not send
            // the flag.
            customerCallAvailable = getBooleanExtra("customer_call_available", true)
        }

        // After recreation the fragment manager restores the tagged fragment, so a new one is
        // added only when none exists, which avoids a duplicate summary.
        val orderSummaryFragment = supportFragmentManager.findFragmentByTag(ORDER_SUMMARY_TAG)

        if (orderSummaryFragment == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.container,
                    OrderSummaryFragment.newInstance(orderId, orderType!!, customerCallAvailable, screenSource),
                    ORDER_SUMMARY_TAG
                )
                .commit()
        }
    }

    override fun onResume() {
        super.onResume()
        BusStation.getBus().register(events)
        // setupViews is called on every resume so the summary redraws when the user returns; it is
        // a no-op when the tagged fragment is absent.
        if (isAlive()) {
            (supportFragmentManager.findFragmentByTag(ORDER_SUMMARY_TAG) as OrderSummaryFragment?)?.setupViews()
        }
    }

    override fun onPause() {
        BusStation.getBus().unregister(events)
        super.onPause()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.image_back -> onBackPressed()
            // The banner gets this listener only in setupBannerConsideration, so this branch fires
            // only after the banner has been set up.
            R.id.layout_banner_consideration -> showPickingConsiderationsDialog()
        }
    }

    private fun showPickingConsiderationsDialog() {
        val dialog = PickingConsiderationsDialog(this, binding.layoutBannerConsideration.getDefaultConsiderationResponse())

        // The height is set before show to 80% of the screen; for example, a 2000 px screen gives
        // 1600 px.
        dialog.window?.attributes?.apply {
            height = (Utils.getScreenHeight() * 0.8f).toInt()
        }

        dialog.show()
    }

    override fun setupBannerConsideration(pickingConsideration: DefaultConsiderationResponse) {
        binding.layoutBannerConsideration.setupConsiderations(pickingConsideration, true)
        binding.layoutBannerConsideration.setOnClickListener(this)
        binding.layoutBannerConsideration.visibility = View.VISIBLE
    }

    override fun setupOrderUUID(orderUUID: String) {
        binding.textOrderUuid.text = orderUUID
    }

    /**
     * The error fragment is added without a tag, so tag lookups return null and badge refreshes
     * and setupViews do nothing until retry.
     */
    override fun failedToLoadSummary(errorResourceId: Int) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container,
                ErrorFragment.newInstance(
                    getString(errorResourceId),
                    null),
                null)
            .commit()
    }

    /**
     * Puts the summary back under ORDER_SUMMARY_TAG so that tag lookups find it again.
     */
    override fun retry() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container,
                OrderSummaryFragment.newInstance(orderId, orderType!!, customerCallAvailable, screenSource),
                ORDER_SUMMARY_TAG)
            .commit()
    }

    companion object {
        /**
         * Request code used by every start helper, so callers can match the result in
         * onActivityResult.
         */
        const val ORDER_SUMMARY = 100

        const val ORDER_SUMMARY_TAG = "ORDER_SUMMARY_TAG"

        fun startForResult(context: AppCompatActivity, orderId: String, orderType: OrderTypes, customerCallAvailable: Boolean = true) {
            val intent = Intent(context, OrderSummaryActivity::class.java)
            intent.putExtra("order_id", orderId)
            intent.putExtra("order_type", orderType.name)
            intent.putExtra("customer_call_available", customerCallAvailable)

            context.startActivityForResult(intent, ORDER_SUMMARY)
        }

        /**
         * Sends no customer_call_available extra, so onCreate falls back to true.
         */
        fun startForResult(context: AppCompatActivity, orderId: String, orderType: OrderTypes) {
            val intent = Intent(context, OrderSummaryActivity::class.java)
            intent.putExtra("order_id", orderId)
            intent.putExtra("order_type", orderType.name)

            context.startActivityForResult(intent, ORDER_SUMMARY)
        }

        /**
         * The only helper that sets a screen source; the others leave it at DEFAULT.
         */
        fun startForResultFromPicking(context: AppCompatActivity, orderId: String, orderType: OrderTypes) {
            val intent = Intent(context, OrderSummaryActivity::class.java)
            intent.putExtra("order_id", orderId)
            intent.putExtra("order_type", orderType.name)
            intent.putExtra("screen_source", ScreenSource.PICKING.name)

            context.startActivityForResult(intent, ORDER_SUMMARY)
        }
    }

    private val events = object {
        @Subscribe fun newChatMessages(chatBadgeEvent: UpdateChatBadgeEvent) {
            // This does nothing when the error fragment currently occupies the container.
            if (isAlive()) {
                (supportFragmentManager.findFragmentByTag(ORDER_SUMMARY_TAG) as OrderSummaryFragment?)?.refreshBadges()
            }
        }

        @Subscribe fun receiveMessage(chatMessage: FriendlyMessageReminder) {
            notifyNewMessages()
        }
    }
}

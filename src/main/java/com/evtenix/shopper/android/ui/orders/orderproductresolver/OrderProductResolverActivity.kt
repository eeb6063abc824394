/*
 * Hosts a caller fragment and a product resolver fragment for one order, given by the "order_id"
 * extra, and drives checkout through a presenter. State from the fragments reaches the activity
 * through an activity-scoped SharedProductsViewModel. An empty to-be-resolved list reveals the
 * checkout footer, and a loading flag swaps the progress bar with the bottom area. Checkout first
 * checks unread messages via the presenter, which calls back into showPendingUnreadMessagesAlert,
 * displayError or onSynchronizationSucceeded. The last of these runs doCheckout on the resolver
 * fragment.
 */
package com.evtenix.shopper.android.ui.orders.orderproductresolver

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.ui.BaseActivityWithChatBadge
import com.evtenix.shopper.android.ui.calls.caller.CallerFragment
import com.evtenix.shopper.android.ui.orders.OrderSummaryActivity
import com.evtenix.shopper.android.ui.orders.issuecategory.model.ProductModel
import com.evtenix.shopper.android.utils.DialogUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.widget.Button
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.bowyer.app.fabtransitionlayout.BottomSheetLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton

class OrderProductResolverActivity : BaseActivityWithChatBadge(), OrderProductResolverContract.ActivityView {

    private lateinit var activityPresenter: OrderProductResolverContract.ActivityPresenter
    private lateinit var orderProductsResolverFragment : OrderProductResolverFragment
    private lateinit var callerFragment : CallerFragment
    private lateinit var sharedViewModel: SharedProductsViewModel

    /**
     * sharedViewModel is assigned before attachView, because the presenter's showLoading() writes
     * to it and would otherwise hit an uninitialized lateinit.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_product_resolver)

        setUpToolbarAndTitleAndHome(getString(R.string.RESOLVE_TITLE), R.menu.menu_order_summary)

        sharedViewModel = ViewModelProviders.of(this).get(SharedProductsViewModel::class.java)

        // The footer shows only for an empty list: zero products left shows it, and one or more
        // hides it.
        sharedViewModel.productsToBeResolved.observe(this,
            Observer<List<ProductModel>> { list ->
            showFooter(list.isEmpty())
        })

        sharedViewModel.showLoading.observe(this, Observer<Boolean> { show ->
            showLoading(show)
        })


        // A missing "order_id" extra makes !! throw a NullPointerException here.
        val orderIdValue = intent.getStringExtra("order_id")!!
        val startWithCall = intent.getBooleanExtra("start_with_call", false)

        activityPresenter = OrderProductResolverContract.ActivityPresenter.createPresenter(orderIdValue)
        activityPresenter.attachView(this)

        // Linking the fab lets expandFab open the sheet from it; the fab and the footer row both
        // expand it.
        bottom_sheet_layout.setFab(footer_fab)
        footer_fab.setOnClickListener {
            bottom_sheet_layout.expandFab()
        }

        footer_layout.setOnClickListener {
            bottom_sheet_layout.expandFab()
        }

        // Only the event tracking and the unread-message check run here; the presenter decides
        // whether to alert or continue to checkout.
        checkout_button.setOnClickListener {
            activityPresenter.trackStartCheckoutEvent()
            activityPresenter.checkUnreadMessages()
        }

        orderProductsResolverFragment = OrderProductResolverFragment.newInstance(orderIdValue)
        callerFragment = CallerFragment.newInstance(orderIdValue, startWithCall, OrderTypes.PICKING)

        // Both containers are filled in one transaction, and the resolver's tag is what
        // onSynchronizationSucceeded later looks up.
        supportFragmentManager.beginTransaction().

            replace(R.id.caller_fragment_container,
            callerFragment, TAG_FRAGMENT_CALLER).
            replace(R.id.resolver_container, orderProductsResolverFragment, TAG_FRAGMENT_RESOLVER).


            commit()
    }

    override fun showPendingUnreadMessagesAlert() {
        DialogUtils.showPendingUnreadMessages(this, {
            activityPresenter.onPendingUnreadMessagesConfirm()
        })
    }

    /**
     * postValue may be called from any thread; the observer set in onCreate then calls
     * showLoading(true) on the main thread.
     */
    override fun showLoading() {
        sharedViewModel.showLoading.postValue(true)
    }

    override fun showGenericError() {
        DialogUtils.showGenericErrorDialog(this)
    }

    /**
     * The progress bar and the bottom action area are shown one at a time, never together.
     */
    fun showLoading(show: Boolean) {
        progress_bar.visibility = if (show) View.VISIBLE else View.GONE
        resolver_bottom_area_container.visibility = if (show) View.GONE else View.VISIBLE
    }

    override fun openOrderSummary(orderId: String) {
        startActivity(Intent(this, OrderSummaryActivity::class.java)
            .putExtra("order_type", OrderTypes.PICKING.name)
            .putExtra("order_id", orderId))
    }

    /**
     * The bottom sheet, the footer and the fab are all shown or hidden together.
     */
    private fun showFooter(show: Boolean) {
        bottom_sheet_layout.visibility = if (show) View.VISIBLE else View.GONE
        footer_layout.visibility = if (show) View.VISIBLE else View.GONE

        if (show) {
            footer_fab.show()
        } else {
            footer_fab.hide()
        }
    }



    /**
     * Products are reloaded only for request code 1423 with RESULT_OK; every other result is
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 1423) {
            orderProductsResolverFragment.loadProducts()
        }
    }

    /**
     * Home acts as back, and the item is still passed to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val TAG_FRAGMENT_CALLER = "tag_fragment_caller"
        const val TAG_FRAGMENT_RESOLVER = "tag_fragment_resolver"
    }

    /**
     * Wrapped in runOnUiThread because this callback may arrive off the main thread. The last
     * lambda passed to the dialog turns loading back on. Right after the dialog is shown, loading
     * is hidden and the sheet is contracted.
     */
    override fun displayError(numberOfPendingTasks: Int, reason: String?, onRetryFunction: () -> Unit, onCanceledFunction: () -> Unit) {
        runOnUiThread {
            DialogUtils.showSyncPendingErrorDialog(this,numberOfPendingTasks, reason, onRetryFunction, onCanceledFunction,
                {
                    showLoading(true)
                })
            showLoading(false)
            bottom_sheet_layout.contractFab()
        }
    }

    /**
     * doCheckout runs only if a fragment with the resolver tag is attached. It is then called on
     * the field instance, not on the looked-up one.
     */
    override fun onSynchronizationSucceeded() {
        if (supportFragmentManager.findFragmentByTag(TAG_FRAGMENT_RESOLVER) as OrderProductResolverFragment? != null){
            orderProductsResolverFragment.doCheckout()
        }
    }

    /**
     * A cancel only leaves a log line; the UI is not changed.
     */
    override fun onSynchronizationCanceled() {
        FirebaseCrashlytics.getInstance().log("Synchronization was cancelled")
    }

    override fun showError(userError: UserError) {
        super.showError(userError)
    }

    /**
     * Each getter calls findViewById on every access, so the views resolve only after
     * setContentView has run.
     */
    private val progress_bar: ProgressBar get() = findViewById(R.id.progress_bar)
    private val resolver_bottom_area_container: ConstraintLayout get() = findViewById(R.id.resolver_bottom_area_container)
    private val bottom_sheet_layout: BottomSheetLayout get() = findViewById(R.id.bottomSheetLayout)
    private val footer_layout: ConstraintLayout get() = findViewById(R.id.footer_layout)
    private val footer_fab: FloatingActionButton get() = findViewById(R.id.footer_fab)
    private val checkout_button: Button get() = findViewById(R.id.checkout_button)
}

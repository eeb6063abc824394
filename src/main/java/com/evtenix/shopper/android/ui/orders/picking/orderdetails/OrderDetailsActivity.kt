/*
 * Shows one picking order's products in swipeable tabs, each with a live item count, and a
 * checkout button that appears only when no product row for the order has status NOT_FOUND.
 * onCreate builds the presenter, the pager with its tabs, and resets the order's synchronization
 * queue. onResume then rechecks the button, starts OrdersService and, if the launching intent
 * asked for it, starts synchronization. User actions go to the presenter, which calls back into
 * the view methods here for dialogs, errors and UI state. The isDoubleClick flag blocks repeated
 * checkout requests until enableClick clears it.
 */
package com.evtenix.shopper.android.ui.orders.picking.orderdetails

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager

import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.databinding.ActivityOrderDetailsBinding
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.enums.ProductListState
import com.evtenix.shopper.android.interfaces.OnProductsLoadedListener
import com.evtenix.shopper.android.network.error.CustomMessageParser
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.network.error.UserErrorContainer
import com.evtenix.shopper.android.network.synchronization.SynchronizationManager
import com.evtenix.shopper.android.services.OrdersService
import com.evtenix.shopper.android.sql.Product
import com.evtenix.shopper.android.ui.BaseActivityWithChatBadge
import com.evtenix.shopper.android.ui.communication.InstructionErrorListener
import com.evtenix.shopper.android.ui.orders.picking.orderdetails.productlist.ProductsTabsAdapter
import com.evtenix.shopper.android.ui.views.LoadableUI
import com.evtenix.shopper.android.utils.BottomSheetUtil
import com.evtenix.shopper.android.utils.DialogMinLengthParent
import com.evtenix.shopper.android.utils.DialogUtils
import com.evtenix.shopper.android.utils.interfaces.FragmentChangingHandler
import com.evtenix.shopper.commons.ProductStatuses
import com.evtenix.shopper.commons.ScreenSource
import com.google.android.material.tabs.TabLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics

class OrderDetailsActivity : BaseActivityWithChatBadge(), View.OnClickListener, TabLayout.OnTabSelectedListener, OnProductsLoadedListener, LoadableUI, OrderDetailsContract.View, InstructionErrorListener {

    companion object {
        /**
         * Request codes matched in onActivityResult; EXTRA_SYNC is the boolean intent extra read
         * in onCreate.
         */
        const val REQUEST_CODE_PRODUCT_DETAILS = 100
        const val CHECKOUT = 102
        const val PRODUCT_ITEMS_REVIEW = 103
        const val EXTRA_SYNC = "perform_synchronization"
    }

    /**
     * Read once in onCreate and not cleared here, so every onResume requests synchronization while
     * it is true.
     */
    private var performSynchronization = false

    lateinit var presenter: OrderDetailsContract.Presenter
    internal var tabsAdapter: ProductsTabsAdapter? = null
    /**
     * Set by the first checkout click and cleared only through enableClick, from an error, a
     * product review result or the presenter.
     */
    internal var isDoubleClick = false

    private lateinit var binding: ActivityOrderDetailsBinding

    override fun enableClick(){
        isDoubleClick = false
    }

    /**
     * Results other than RESULT_OK are ignored for every request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {

                REQUEST_CODE_PRODUCT_DETAILS -> startOrdersService()
                CHECKOUT -> {
                    // Passes the successful checkout back to the caller and closes this screen.
                    setResult(RESULT_OK)
                    finish()
                }
                // Restores the list and re-enables checkout, but shows the button without checking
                // pending products as showUI does.
                PRODUCT_ITEMS_REVIEW -> {
                    enableClick()
                    binding.progressBarContainer.progressBar.visibility = View.GONE
                    binding.pager.visibility = View.VISIBLE
                    binding.checkoutButton.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun openOrderSummary(orderId: String) {
        startOrderSummaryActivity(orderId, OrderTypes.PICKING, ScreenSource.PICKING)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityOrderDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUpToolbarAndTitleAndHome(getString(R.string.BUYING), R.menu.menu_order_summary)

        // Created first because checkCapabilities at the end of onCreate needs it.
        presenter = OrderDetailsContract.Presenter.createPresenterFromActivity(this, orderId)

        tabsAdapter = ProductsTabsAdapter(supportFragmentManager, this, orderId, binding.pager.id)

        // Keeps up to three pages on each side of the current one alive, so tab fragments stay
        // loaded and can keep reporting counts.
        binding.pager.offscreenPageLimit = 3
        binding.pager.adapter = tabsAdapter
        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Remembers the page that was showing so it can be told it is hidden; 0 matches the
            // pager's first page.
            var currentPosition = 0

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // The new page is told it is shown before the previous page is told it is hidden.
            override fun onPageSelected(position: Int) {
                (tabsAdapter!!.getItem(position) as FragmentChangingHandler?)?.onShowFragment()
                (tabsAdapter!!.getItem(currentPosition) as FragmentChangingHandler?)?.onHideFragment()
                currentPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // Creates the tabs from the adapter, so the custom tab views below must be set after this
        // call.
        binding.tabsProducts.setupWithViewPager(binding.pager)
        binding.tabsProducts.addOnTabSelectedListener(this)

        for (i in 0 until binding.tabsProducts.tabCount) {
            // Each tab starts with a counter of 0, and only the first tab is built as selected.
            binding.tabsProducts.getTabAt(i)!!.customView = tabsAdapter!!.getTabViewWithCounter(i, i == 0, 0)
        }

        binding.checkoutButton.setOnClickListener(this)
        binding.checkoutButton.visibility = View.GONE

        // The queue is looked up by the order id as a string and resumed from a reset state for
        // this screen.
        val queue = SynchronizationManager.getInstance().getQueue(orderId.toString())
        queue.resetAndResume()

        performSynchronization = intent.getBooleanExtra(EXTRA_SYNC, false)

        // Called last so that presenter callbacks find the views already bound.
        presenter.checkCapabilities()
    }

    /**
     * The text depends on the presenter's answer, and only the call-customer case records the
     * picking-done event.
     */
    override fun setCallCustomerTextInContinueButton(canCallCustomer: Boolean) {
        if (canCallCustomer) {
            binding.checkoutButton.setText(R.string.ORDER_DETAIL_CONTINUE_BUTTON_TITLE)
            presenter.trackPickingDoneEvent()
        } else {
            binding.checkoutButton.setText(R.string.CONTINUE)
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Selected tabs are fully opaque and unselected ones drawn at 0.3; the pager only moves if
        // the tab has a custom view.
        tab.customView?.let {
            it.alpha = 1f
            binding.pager.setCurrentItem(tab.position, true)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        tab.customView?.let { it.alpha = 0.3f }
    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }

    /**
     * The null check uses the state's ordinal, but the count is written to a fixed tab index:
     * PENDING to 0, REVIEW to 1, FOUND to 2. For example, FOUND with count 4 sets "4" in tab 2's
     * count view. Other states change nothing.
     */
    override fun onProductsLoaded(fragmentState: ProductListState, count: Int) {
        if (tabsAdapter != null) {
            if (binding.tabsProducts.getTabAt(fragmentState.ordinal) != null && binding.tabsProducts.getTabAt(fragmentState.ordinal)!!.customView != null) {
                when (fragmentState) {
                    ProductListState.PENDING ->
                        binding.tabsProducts.getTabAt(0)!!.customView!!.findViewById<TextView>(R.id.count).text = count.toString()
                    ProductListState.REVIEW ->
                        binding.tabsProducts.getTabAt(1)!!.customView!!.findViewById<TextView>(R.id.count).text = count.toString()
                    ProductListState.FOUND ->
                        binding.tabsProducts.getTabAt(2)!!.customView!!.findViewById<TextView>(R.id.count).text = count.toString()
                    else -> {
                    }
                }
            }
        }
    }

    override fun onClick(view: View) {
        // Clicks while a checkout is already in progress are dropped.
        if (view.id == R.id.checkout_button && !isDoubleClick) {
            isDoubleClick = true
            presenter.onPickingFinished()
        }
    }

    override fun onResume() {
        super.onResume()
        // Recomputed on every resume so the button follows the current product rows.
        binding.checkoutButton.visibility = if (areProductsPending()) View.GONE else View.VISIBLE
        startOrdersService()
        if (performSynchronization) {
            presenter.performSynchronization()
        }
    }

    private fun startOrdersService() {
        val intent = Intent(this@OrderDetailsActivity, OrdersService::class.java)
        // OrdersService receives the order through the "order_id" extra.
        intent.putExtra("order_id", orderId)
        startService(intent)
    }

    /**
     * Re-enables checkout and restores the list before showing the error.
     */
    override fun handleUserError(it: UserError) {
        enableClick()
        showUI()
        showError(it)
    }

    // region Synchronization and revision errors

    override fun showRevisionError(userErrorContainer: UserErrorContainer, callback: (() -> Unit)?) {
        // Falls back to a fixed text when the error has no message.
        DialogUtils.showErrorDialog(this, userErrorContainer.userError.getMessage(CustomMessageParser(this)) ?: "Unrecognized error", callback)
    }

    override fun displaySynchronizationError(numberOfPendingTasks: Int, reason: String?, onRetryFunction: () -> Unit, onCanceledFunction: () -> Unit) {
        // Runs on the UI thread so the view can be called from any thread; the UI is hidden at
        // once, and the dialog's trailing callback hides it again.
        runOnUiThread {
            DialogUtils.showSyncPendingErrorDialog(this@OrderDetailsActivity, numberOfPendingTasks, reason, onRetryFunction, onCanceledFunction) {
                hideUI()
            }
            hideUI()
        }
    }

    override fun displaySendingAlternativesOptions() {
        // The first lambda sends alternatives and the second skips sending them.
        BottomSheetUtil.displaySkipSendingAlternativesAlert(this,
                { presenter.onSendAlternatives() },
                { presenter.onSelectedSkipSending() })
    }

    override fun displayReasonInput() {
        val builder = DialogUtils.Builder(this)
        with(builder) {
            title(getString(R.string.SKIP_SEND_ALTERNATIVES_REASON_ALERT_TITLE))
            inputType(InputType.TYPE_CLASS_TEXT)
            hint(getString(R.string.INSERT_A_REJECT_REASON_PLACEHOLDER))
            inputListener(object : DialogUtils.InputCallback {
                override fun onInput(dialog: AlertDialog, input: CharSequence) {
                    // A reason must have at least 10 characters: "broken" (6) shows the length
                    // alert and keeps the dialog open, while a 12-character reason is passed on
                    // and dismisses it.
                    val minLength = 10
                    if (input.isNotEmpty() && input.length >= minLength) {
                        presenter.onConfirmedReason(input.toString())
                        dialog.dismiss()
                    } else {
                        showDialogAlertReasonLength()
                    }
                }
            })
            message(getString(R.string.SKIP_SEND_ALTERNATIVES_REASON_ALERT_MESSAGE))
            positiveText(getString(R.string.SKIP_SEND_ALTERNATIVES_REASON_ALERT_CONFIRM))
            isCancelable(true)
            canceledOnTouchOutside(true)
            negativeText(getString(android.R.string.cancel))
        }
        builder.show()
    }

    private fun showDialogAlertReasonLength() {
        DialogUtils.showDialogAlertReasonLength(this, DialogMinLengthParent.ORDER_DETAILS)
    }

    // endregion

    private fun areProductsPending(): Boolean {
        // True as soon as any product of this order has status NOT_FOUND.
        return existsProductWithStatus(arrayOf(ProductStatuses.NOT_FOUND))
    }

    private fun existsProductWithStatus(productStatuses: Array<ProductStatuses>): Boolean {
        // Reads every product row of the order and returns at the first matching status; use
        // closes the cursor on that early return too.
        contentResolver.query(Product.CONTENT_URI, null, "order_id = ?", arrayOf(orderId.toString()), null).use { cursor ->
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // valueOf throws if the stored status text is not a ProductStatuses name.
                    val status = ProductStatuses.valueOf(cursor.getString(cursor.getColumnIndex("status")))

                    if (listOf(*productStatuses).contains(status)) {
                        return true
                    }
                }
            } else {
                // A null cursor is only logged, and the method then reports no match.
                FirebaseCrashlytics.getInstance().log("null Cursor")
            }
        }

        return false
    }

    override fun hideUI() {
        super.hideUI()

        // super.hideUI runs first; the view changes are posted to the UI thread.
        runOnUiThread {
            binding.checkoutButton.visibility = View.GONE
            binding.pager.visibility = View.GONE
            binding.progressBarContainer.progressBar.visibility = View.VISIBLE
        }
    }

    override fun showUI() {
        super.showUI()

        runOnUiThread {
            binding.progressBarContainer.progressBar.visibility = View.GONE
            binding.pager.visibility = View.VISIBLE
            // This runs the content query on the UI thread each time the UI is shown.
            binding.checkoutButton.visibility = if (areProductsPending()) View.GONE else View.VISIBLE
        }
    }
}

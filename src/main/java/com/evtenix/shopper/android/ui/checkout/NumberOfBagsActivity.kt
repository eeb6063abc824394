/*
 * Collects the bag count for an order at the end of picking, then synchronizes and checks the
 * order out. onCreate builds the presenter, hands it to the bag list adapter and asks it for the
 * order's bags and capabilities, and the presenter answers through the view methods such as
 * showBagList and setNoBagsCheckedTextView. The checkout button needs at least one bag unless the
 * no-bags option is checked, and starts synchronization only once. On success the bag count goes
 * to the view model, connectivity is checked, and the presenter performs checkout while the screen
 * shows only a progress bar.
 */
package com.evtenix.shopper.android.ui.checkout

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.databinding.ActivityNumberOfBagsBinding
import com.evtenix.shopper.android.entity.responses.Bag
import com.evtenix.shopper.android.entity.responses.OrderResponse
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.ui.checkout.contract.NumberOfBagsContract
import com.evtenix.shopper.android.ui.checkout.model.NumberOfBagsScreenEvent
import com.evtenix.shopper.android.ui.checkout.viewmodel.NumberOfBagsViewModel
import com.evtenix.shopper.android.ui.checkout.viewmodel.NumberOfBagsViewModelFactory
import com.evtenix.shopper.android.ui.orders.picking.SynchronizationActivity
import com.evtenix.shopper.android.ui.orders.transfer.OrderTransferActivity
import com.evtenix.shopper.android.utils.DialogUtils
import com.evtenix.shopper.android.utils.PusherUtils
import com.evtenix.shopper.android.utils.Utils
import java.util.ArrayList

class NumberOfBagsActivity :
    SynchronizationActivity(),
    View.OnClickListener, NumberOfBagsContract.View {

    private lateinit var binding: ActivityNumberOfBagsBinding
    /**
     * Starts empty so the adapter can be built in onCreate before any data arrives; showBagList
     * replaces it.
     */
    private var bagList: List<Bag> = ArrayList()
    /**
     * Nullable, but the private helpers force-unwrap it, so setupPresenter must run before any of
     * them.
     */
    private var presenter: NumberOfBagsContract.Presenter? = null
    private var bagsRecyclerAdapter: BagsRecyclerAdapter? = null
    /**
     * Created lazily through the factory; first touched when synchronization succeeds.
     */
    private val viewModel: NumberOfBagsViewModel by viewModels { NumberOfBagsViewModelFactory }

    internal var isDoubleClick: Boolean = false
    /**
     * True while the no-bags option is unchecked; it decides whether checkout demands a bag and is
     * passed on to the presenter's checkout.
     */
    private var validateBags = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so anything the superclass does during its own setup
        // already sees false.
        isBeingPushed = false

        super.onCreate(savedInstanceState)
        binding = ActivityNumberOfBagsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpToolbarAndTitleAndHome(getString(R.string.FINISH_PICKING), R.menu.menu_order_summary)

        // Initialize BottomSheetLayout
        binding.bottomSheetLayout.setFab(binding.fab as ImageView)

        // Set OnClickListener for FAB, footer and checkout button
        binding.fab.setOnClickListener(this)
        binding.footerLayout.setOnClickListener(this)
        binding.checkoutButton.setOnClickListener(this)

        // Order matters: the adapter receives the presenter, and loading bags needs both the
        // presenter and the adapter that will show them.
        setupPresenter()
        setupBagsAdapter()
        setBagsFromCurrentOrder()

        loadCapabilities(orderId.toString())
    }

    override fun onResume() {
        super.onResume()
        // The view is attached in onResume and detached in onPause, so callbacks arriving while
        // paused are not delivered to this view.
        presenter?.attachView(this)
    }

    override fun onPause() {
        super.onPause()
        presenter?.detachView()
    }

    override fun openOrderSummary(orderId: String) {
        startOrderSummaryActivity(orderId, OrderTypes.PICKING)
    }

    private fun loadCapabilities(orderId: String) {
        presenter!!.loadCapabilities(orderId)
    }

    override fun setNoBagsCheckedTextView(isGiftOrder: Boolean) {
        if (isGiftOrder) {
            binding.ctvNoBags.visibility = View.VISIBLE
            // Configure span title and description.
            val spanTitle = TextAppearanceSpan(this, R.style.bag_name_style)
            val spanDescription = TextAppearanceSpan(this, R.style.bag_description_style)

            // Text to be styled.
            val title = getString(R.string.NO_BAGS_TITLE)
            val description = getString(R.string.NO_BAGS_DESCRIPTION)
            val styledCheckboxDescription = SpannableString("$title\n$description")

            // Apply span title and description.
            styledCheckboxDescription.setSpan(spanTitle, 0, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The description span starts at the full length minus the description's length, which
            // skips the newline. With title "AB" and description "XYZ", the text "AB\nXYZ" has
            // length 6, so the spans are 0..2 and 3..6.
            styledCheckboxDescription.setSpan(spanDescription, styledCheckboxDescription.length - description.length, styledCheckboxDescription.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // Set the styled text on the CheckedTextView.
            binding.ctvNoBags.text = styledCheckboxDescription

            // Toggles the box by hand. INVISIBLE rather than GONE hides the bag list but keeps its
            // space, so the layout does not jump.
            binding.ctvNoBags.setOnClickListener {
                val ctv = it as CheckedTextView
                if (ctv.isChecked) {
                    ctv.isChecked = false
                    binding.recyclerViewBags.visibility = View.VISIBLE
                    validateBags = true
                } else {
                    ctv.isChecked = true
                    binding.recyclerViewBags.visibility = View.INVISIBLE
                    validateBags = false
                }
            }
        } else {
            binding.ctvNoBags.visibility = View.GONE
        }
    }

    private fun setupPresenter() {
        presenter = NumberOfBagsContract.Presenter.createPresenterFromActivity(this)
    }

    private fun setupBagsAdapter() {
        binding.recyclerViewBags.layoutManager = LinearLayoutManager(this)
        bagsRecyclerAdapter = BagsRecyclerAdapter(bagList, presenter)
        binding.recyclerViewBags.adapter = bagsRecyclerAdapter
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Expand BottomSheetLayout on FAB and Background View click
            R.id.fab, R.id.flBackgroundView -> {
                binding.bottomSheetLayout.expandFab()
            }

            // Handle checkout button click.
            R.id.checkout_button -> {
                // When the no-bags box is checked, validateBags is false and checkout skips the
                // bag-count check below.
                if (validateBags) {
                    if (bagsRecyclerAdapter!!.haveAtLeastOneBag()) {
                        // isDoubleClick blocks a second synchronization from repeated taps; it is
                        // cleared when checkout is aborted for lack of connection, when
                        // synchronization is canceled, or when the presenter calls setIsDoubleClickFalse.
                        if (!isDoubleClick) {
                            isDoubleClick = true
                            performSynchronization()
                        }
                    } else {
                        Toast.makeText(this, R.string.ENTER_BAG_QUANTITY_ALERT, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    if (!isDoubleClick) {
                        isDoubleClick = true
                        performSynchronization()
                    }
                }
            }
        }
    }

    override fun onSynchronizationSucceeded() {
        // numberOfBags is null if the adapter was never created; the event is posted before
        // checkoutRequest decides whether a connection exists.
        viewModel.postEvent(
            NumberOfBagsScreenEvent.AddBagsEvent(
                orderId = orderId,
                numberOfBags = bagsRecyclerAdapter?.getQuantityBags()
            )
        )
        // Restores the screen first; checkoutRequest then hides it again at once when it goes on
        // to checkout.
        showUI()
        checkoutRequest()
    }

    override fun onSynchronizationCanceled() {
        isDoubleClick = false
    }

    private fun performCheckout() {
        presenter!!.performCheckout(orderId.toString(), validateBags)
    }

    override fun setIsDoubleClickFalse() {
        isDoubleClick = false
    }

    /**
     * Keeps the field and the adapter's list the same; notifyDataSetChanged redraws every row,
     * because no finer change is known.
     */
    override fun showBagList(bagList: List<Bag>) {
        this.bagList = bagList
        bagsRecyclerAdapter!!.setBagList(bagList)
        bagsRecyclerAdapter!!.notifyDataSetChanged()
    }

    /**
     * Drops both the order and order-instruction subscriptions for this uuid before closing, so no
     * further pushes arrive for it.
     */
    override fun unsubscribeToOrder(uuid: String) {
        PusherUtils.unsubscribeToOrderUUID(uuid)
        PusherUtils.unsubscribeToOrderInstructionsUpdates(uuid)
        finish()
    }

    /**
     * finish removes this screen, so going back from the transfer screen does not return here.
     */
    override fun startOrderTransferActivity(orderResponse: OrderResponse) {
        startActivity(OrderTransferActivity.newIntent(orderResponse.id, this))
        finish()
    }

    override fun sendPositionToService() {
        super.sendPositionToService()
    }

    override fun setResultOK() {
        setResult(RESULT_OK)
    }

    private fun setBagsFromCurrentOrder() {
        presenter!!.loadBags(orderId.toString())
    }

    /**
     * Offline, it collapses the FAB, shows a dialog and clears isDoubleClick so the user can tap
     * checkout again. Online, it hides the UI before the presenter's checkout starts.
     */
    private fun checkoutRequest() {
        if (!Utils.hasActiveInternetConnection(this)) {
            binding.bottomSheetLayout.contractFab()
            DialogUtils.showNoConnectionDialog(this)
            isDoubleClick = false
        } else {
            hideUI()
            performCheckout()
        }
    }

    override fun showSyncError(userError: UserError) {
        // The message is force-unwrapped, so a UserError without a message throws here instead of
        // showing the dialog.
        DialogUtils.showSyncErrorDialog(this, userError.message!!)
    }

    /**
     * Mirror of showUI: collapses the FAB, hides every input area and shows only the progress bar.
     */
    override fun hideUI() {
        super.hideUI()
        binding.bottomSheetLayout.contractFab()
        binding.fab.hide()
        binding.bottomSheetLayout.visibility = View.GONE
        binding.footerLayout.visibility = View.GONE
        binding.recyclerViewBags.visibility = View.GONE
        binding.progressBarContainer.progressBar.visibility = View.VISIBLE
    }

    override fun showUI() {
        super.showUI()
        binding.bottomSheetLayout.contractFab()
        binding.progressBarContainer.progressBar.visibility = View.GONE
        binding.fab.show()
        binding.recyclerViewBags.visibility = View.VISIBLE
        binding.bottomSheetLayout.visibility = View.VISIBLE
        binding.footerLayout.visibility = View.VISIBLE
    }

    companion object {
        const val CHECKOUT_REQUEST_CODE = 111

        @JvmStatic
        fun newIntent(orderId: String, packageContext: Context): Intent {
            // The order id travels under the "order_id" extra, and the code that reads it must use
            // the same key.
            return Intent(packageContext, NumberOfBagsActivity::class.java).putExtra("order_id", orderId)
        }
    }
}

/*
 * Hosts a paged form for an item's barcode, quantity and price fields and hands the outcome back
 * to the launching screen. newIntent packs either item view params or order and product ids, plus
 * the picking action and flow status, into extras. onCreate reads them, sets up the toolbar,
 * subscribes to the view model and then posts an init event. Screen states from the view model
 * toggle the loading bar and pager, build the pager once data is loaded and step between pages,
 * while one-shot events end the activity with a result code and optional extras.
 */
package com.evtenix.shopper.android.picking.itemfields

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.databinding.ActivityProductFieldsPicking2Binding
import com.evtenix.shopper.android.enums.FlowStatuses
import com.evtenix.shopper.android.picking.core.PickingViewModelFactory
import com.evtenix.shopper.android.picking.itemfields.fragments.ItemViewParams
import com.evtenix.shopper.android.picking.itemfields.models.ItemFieldsScreenEvent
import com.evtenix.shopper.android.picking.itemfields.models.ItemFieldsScreenState
import com.evtenix.shopper.android.ui.BaseActivity
import com.evtenix.shopper.android.ui.orders.picking.otheroptions.ProductAlternativeModel
import com.evtenix.shopper.android.utils.DialogUtils
import com.evtenix.shopper.commons.Utils
import com.evtenix.shopper.logic.usecase.picking.PickingAction
import java.io.Serializable

class ItemFieldsActivity : BaseActivity() {

    private lateinit var binding: ActivityProductFieldsPicking2Binding
    private lateinit var pagerAdapter: ItemFieldsPagerAdapter
    /**
     * Built lazily through PickingViewModelFactory and scoped to this activity, so the same
     * instance and its LiveData survive configuration changes.
     */
    private val viewModel: ItemFieldsViewModel by viewModels { PickingViewModelFactory }
    private var orderId: String? = null
    private var productId: String? = null
    private var itemViewParams: ItemViewParams? = null
    /**
     * Left uninitialized when the intent has no action extra, which is why onCreate checks
     * isInitialized before any init event is posted.
     */
    private lateinit var action: PickingAction
    /**
     * Always assigned in manageArguments, falling back to PICKING when the state extra is absent.
     */
    private lateinit var flowStatus: FlowStatuses

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProductFieldsPicking2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        // Arguments must be read here, before the init event below uses orderId, productId,
        // itemViewParams, action and flowStatus.
        manageArguments(savedInstanceState)
        initViews()
        observeViewModelChanges()

        // Nothing is loaded when no action was passed in the intent
        itemViewParams?.let { itemViewParams ->
            if (this::action.isInitialized) {
                // Item view params win over the ids: the let block returns Unit even when no event
                // is posted, so the elvis fallback runs only when itemViewParams is null.
                viewModel.postEvent(ItemFieldsScreenEvent.InitWithItemViewParams(itemViewParams, action, flowStatus))
            }
        } ?: Utils.multiLet(orderId, productId) { orderId, productId ->
            if (this::action.isInitialized) {
                viewModel.postEvent(ItemFieldsScreenEvent.Init(orderId, productId, action, flowStatus))
            }
        }

    }

    private fun manageArguments(savedInstanceState: Bundle?) {
        // Product ids travel as strings because newIntent converts its Long argument with
        // toString.
        orderId = intent.getStringExtra(ORDER_ID)
        productId = intent.getStringExtra(PRODUCT_ID)
        itemViewParams = intent.getParcelableExtra(ITEM_VIEW_PARAMS)
        intent.getStringExtra(ACTION)?.also {
            // valueOf throws IllegalArgumentException if the extra does not match a PickingAction
            // name exactly.
            action = PickingAction.valueOf(it)
        }
        // The same exception applies to an unknown flow status name; a missing extra yields
        // PICKING instead.
        flowStatus = FlowStatuses.valueOf(intent.getStringExtra(KEY_STATE) ?: FlowStatuses.PICKING.name)
    }

    private fun initViews() = with(binding) {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    private fun observeViewModelChanges() = with(viewModel) {
        screenState.observe(this@ItemFieldsActivity, Observer { state ->
            when (state) {
                is ItemFieldsScreenState.Loading -> {
                    this@ItemFieldsActivity.showLoading()
                    hidePager()
                }
                is ItemFieldsScreenState.Error -> {
                    hideLoading()
                    hidePager()
                }
                is ItemFieldsScreenState.OnDataLoaded -> {
                    hideLoading()
                    showPager()
                    // A new adapter is built on every OnDataLoaded state, and hasBarCode is passed
                    // through so the adapter decides which pages exist.
                    initPager(state.hasBarCode)
                    // The title is refreshed after each page change so it follows the field now
                    // shown.
                    changeToolbarTitle()
                }
                is ItemFieldsScreenState.MoveToNextPage -> {
                    moveToNext()
                    changeToolbarTitle()
                }
                is ItemFieldsScreenState.MoveToPreviousPage -> {
                    moveToPrevious()
                    changeToolbarTitle()
                }
            }
        })

        onSuccess.observe(this@ItemFieldsActivity, Observer {
            // Only a true, not yet handled event closes the screen with RESULT_OK; false is
            // ignored.
            it?.getContentIfNotHandled()?.takeIf { it }?.also {
                setResult(Activity.RESULT_OK)
                finish()
            }
        })

        onError.observe(this@ItemFieldsActivity, Observer {
            it?.getContentIfNotHandled()?.takeIf { it }?.also {
                hideLoading()
                hidePager()
                // The retry button posts OnRetryClickedButton, letting the view model reload after
                // the pager was hidden.
                DialogUtils.showMaterialErrorDialogWithRetry(this@ItemFieldsActivity) {
                    viewModel.postEvent(ItemFieldsScreenEvent.OnRetryClickedButton)
                }
            }
        })

        onErrorDialog.observe(this@ItemFieldsActivity, Observer {
            it?.getContentIfNotHandled()?.also { error ->
                showHandleError(error)
            }
        })

        onEditAlternativeSuccess.observe(this@ItemFieldsActivity, Observer {
            it?.getContentIfNotHandled()?.also { alternativeModel ->
                returnEditedAlternative(alternativeModel)
            }
        })

        onEditedCustomerAlternativeSuccess.observe(this@ItemFieldsActivity, Observer {
            it?.getContentIfNotHandled()?.also { alternativeModel ->

                returnEditedAlternativeAsReplacement(alternativeModel)
            }
        })

        onAddPartialAsAlternativeSuccess.observe(this@ItemFieldsActivity, Observer {
            it?.getContentIfNotHandled()?.takeIf { it }?.also {
                onAddPartialAsAlternative()
            }
        })
    }

    private fun showLoading() = with(binding) {
        progressBar.visibility = View.VISIBLE
    }

    internal fun hideLoading() = with(binding) {
        progressBar.visibility = View.GONE
    }

    private fun showPager() = with(binding) {
        pager.visibility = View.VISIBLE
    }

    internal fun hidePager() = with(binding) {
        pager.visibility = View.GONE
    }

    private fun onAddPartialAsAlternative() {
        // Result code telling the caller the partial item was added as an alternative
        setResult(191428)
        finish()
    }

    private fun returnEditedAlternative(alternativeModel: ProductAlternativeModel) {
        val intent = Intent().putExtra("edited_alternative", alternativeModel)
        // Result code 768 carries the edited alternative under the "edited_alternative" extra for
        // the caller to read.
        setResult(768, intent)
        finish()
    }

    private fun returnEditedAlternativeAsReplacement(alternativeModel: ProductAlternativeModel) {
        val intent = Intent().apply {
            // Passes the same reason extra back to the caller; it is read as the Serializable
            // ReplacedReasons the callers put and read, so a missing extra yields null.
            putExtra("alternative_local_id", alternativeModel.localId as Serializable)
            putExtra("reason", this@ItemFieldsActivity.intent.getSerializableExtra("reason"))
        }
        // Code 766 keeps this replacement result apart from the 768 edited-alternative result, and
        // its extras differ.
        setResult(766, intent)
        finish()
    }

    private fun initPager(hasBarCode: Boolean) = with(binding) {
        // The adapter uses supportFragmentManager and is kept in a field because
        // changeToolbarTitle and moveToNext read it later.
        pagerAdapter = ItemFieldsPagerAdapter(supportFragmentManager, hasBarCode)
        pager.adapter = pagerAdapter
    }

    private fun changeToolbarTitle() = with(binding) {
        // The adapter turns the pager position into a field value, so titles follow that value and
        // not the raw position; for example, a value of 2 gives PRICE and any unlisted value falls
        // back to QUANTITY.
        val titleId = when (pagerAdapter.getCurrentFragmentValue(pager.currentItem)) {
            0 -> R.string.BARCODE
            1 -> R.string.QUANTITY
            2 -> R.string.PRICE
            else -> R.string.QUANTITY
        }
        toolbar.title = getString(titleId)
    }

    override fun onBackPressed() {
        // On the first page back leaves the screen normally; on later pages the view model handles
        // it, and it can answer with MoveToPreviousPage.
        if (binding.pager.currentItem == 0) {
            super.onBackPressed()
        } else viewModel.postEvent(ItemFieldsScreenEvent.OnBackButtonClick)
    }

    private fun moveToNext() = with(binding) {
        val position = pager.currentItem + 1
        if (position <= pagerAdapter.count) {
            pager.currentItem = pager.currentItem + 1
        }
    }

    private fun moveToPrevious() = with(binding) {
        pager.currentItem = pager.currentItem - 1
    }

    companion object {

        private const val ORDER_ID = "order_id"
        private const val PRODUCT_ID = "product_id"
        private const val ITEM_VIEW_PARAMS = "item_view_params"
        private const val ACTION = "product_fields_action"
        private const val KEY_STATE = "state"

        /**
         * Either itemViewParams or both ids should be given, since onCreate posts nothing when all
         * are null; action and flow are always written as enum names.
         */
        fun newIntent(
            orderId: String? = null,
            productId: Long? = null,
            itemViewParams: ItemViewParams? = null,
            action: PickingAction,
            flow: FlowStatuses,
            packageContext: Context,
            additionalExtras: Bundle? = null
        ): Intent {
            val intent = Intent(packageContext, ItemFieldsActivity::class.java)
            val bundle = Bundle()
            orderId?.also { bundle.putString(ORDER_ID, orderId) }
            // Stored as a string to match the getStringExtra read in manageArguments.
            productId?.also { bundle.putString(PRODUCT_ID, productId.toString()) }
            itemViewParams?.also { bundle.putParcelable(ITEM_VIEW_PARAMS, it) }
            bundle.putString(ACTION, action.name)
            bundle.putString(KEY_STATE, flow.name)
            // Added last, so any key here replaces the same key set above, and extras such as
            // "reason" reach the activity for later use.
            additionalExtras?.also { bundle.putAll(it) }
            intent.putExtras(bundle)
            return intent
        }
    }
}

/*
 * Shows one product's barcodes in a list, with a progress bar while loading and an empty-state
 * field when there are none. onCreate reads the product id from the intent, wires the toolbar's
 * back button and subscribes to the view model's screenState. It then posts an init event with the
 * order id and product id. The view model answers through screenState, and each of its three
 * states toggles the progress bar, list and empty field. Callers build the launching intent with
 * newIntent, which stores the extras this screen reads back.
 */
package com.evtenix.shopper.android.picking.barcodes

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtenix.shopper.android.databinding.ActivityItemBarcodeListBinding
import com.evtenix.shopper.android.picking.barcodes.adapter.BarcodeListAdapter
import com.evtenix.shopper.android.picking.barcodes.model.ItemBarcodesEvents
import com.evtenix.shopper.android.picking.barcodes.model.ItemBarcodesStates
import com.evtenix.shopper.android.picking.core.PickingViewModelFactory
import com.evtenix.shopper.android.ui.BaseActivity

class ItemBarcodeListActivity : BaseActivity() {

    private val binding by lazy {
        ActivityItemBarcodeListBinding.inflate(layoutInflater)
    }

    /**
     * The view model is built by PickingViewModelFactory and scoped to this activity by
     * viewModels, so it outlives configuration changes.
     */
    private val viewModel: ItemBarcodesViewModel by viewModels {
        PickingViewModelFactory
    }

    private val barcodeAdapter by lazy {
        BarcodeListAdapter()
    }

    /**
     * manageArguments overwrites this before onCreate converts it with toLong, so only the intent
     * value or "-1" reaches that conversion.
     */
    private var productId: String = "-1L"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Arguments are read first because the init event below needs productId.
        manageArguments(savedInstanceState)
        initViews()
        observeViewModelChanges()

        // toLong throws NumberFormatException unless the product_id extra is a whole number: "12"
        // parses to 12, but "12L" fails.
        viewModel.postEvent(ItemBarcodesEvents.InitEvent(orderId, productId.toLong()))
    }

    private fun manageArguments(savedInstanceState: Bundle?) {
        // A missing extra falls back to "-1", which parses to -1.
        productId = intent.getStringExtra(PRODUCT_ID) ?: "-1"
    }

    private fun initViews() {
        initToolbar()
    }

    private fun initToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    private fun observeViewModelChanges() {
        // Each branch sets every view it touches so states don't leave stale visibility.
        viewModel.screenState.observe(this, Observer {
            if (it is ItemBarcodesStates.Loading) {
                showLoading()
                hideList()
                hideEmpty()
            } else if (it is ItemBarcodesStates.DataLoaded) {
                hidesLoading()
                hideEmpty()
                showList()
                configureBarcodeList(it.barcodes)
            } else if (it is ItemBarcodesStates.EmptyData) {
                hidesLoading()
                hideList()
                showEmpty()
            }
        })
    }

    private fun hideEmpty() {
        binding.barcodeEmptyField.visibility = View.GONE
    }

    private fun showEmpty() {
        binding.barcodeEmptyField.visibility = View.VISIBLE
    }

    private fun showLoading() {
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun hidesLoading() {
        binding.progressBar.visibility = View.GONE
    }

    private fun showList() {
        binding.barcodeList.visibility = View.VISIBLE
    }

    private fun hideList() {
        binding.barcodeList.visibility = View.GONE
    }

    private fun configureBarcodeList(barcodes: List<String>) {
        with(binding.barcodeList) {
            layoutManager = LinearLayoutManager(this@ItemBarcodeListActivity)
            adapter = barcodeAdapter
            addItemDecoration(
                DividerItemDecoration(
                    this@ItemBarcodeListActivity,
                    DividerItemDecoration.VERTICAL
                )
            )
        }

        barcodeAdapter.submitList(barcodes)
    }

    companion object {
        const val PRODUCT_ID = "product_id"

        /**
         * The order id goes under the "order_id" key and the product id under PRODUCT_ID, both
         * stored as strings.
         */
        fun newIntent(orderId: String, productId: String, context: Context): Intent {
            val intent = Intent(context, ItemBarcodeListActivity::class.java)

            val bundle = Bundle().apply {
                putString("order_id", orderId)
                putString(PRODUCT_ID, productId)
            }

            intent.putExtras(bundle)

            return intent
        }
    }
}

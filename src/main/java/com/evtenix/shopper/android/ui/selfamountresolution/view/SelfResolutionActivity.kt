/*
 * Shows the product issues of one order and hands a checkout flag back to the screen that opened
 * it. onCreate sets up the binding, toolbar and list, creates the presenter for the order id and
 * asks it to load issues. The contract methods startLoading, showProductIssues,
 * showNotProductIssuesFound and stopLoading switch which views are visible. An OK result for
 * request code 128 reloads the issues and sets needsCheckout, which the cancel button returns
 * under RESEND_CHECKOUT when the screen closes.
 */
package com.evtenix.shopper.android.ui.selfamountresolution.view

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.analytics.CustomCrashlyticsLogger
import com.evtenix.shopper.android.databinding.ActivitySelfResolutionBinding
import com.evtenix.shopper.android.entity.responses.OrderProduct
import com.evtenix.shopper.android.ui.BaseActivity
import com.evtenix.shopper.android.ui.selfamountresolution.SelfResolutionContract
import com.evtenix.shopper.android.ui.selfamountresolution.model.ProductIssue

class SelfResolutionActivity : BaseActivity(), SelfResolutionContract.View, View.OnClickListener {
    private lateinit var presenter: SelfResolutionContract.Presenter
    private lateinit var selfResolutionAdapter: SelfResolutionAdapter
    /**
     * Starts false and becomes true only after an OK result for request code 128. Nothing resets
     * it, so once set it stays true for the rest of this activity instance.
     */
    private var needsCheckout = false
    private lateinit var binding: ActivitySelfResolutionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelfResolutionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpToolbarAndTitleAndHome(getString(R.string.ORDER_RESOLUTION_TITLE))
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp)
        // The presenter takes a non-null id, so the screen requires an "order_id" extra and throws
        // here without it.
        val id = intent.getStringExtra("order_id")!!
        presenter = SelfResolutionContract.Presenter.createPresenterFromActivity(this,id)
        selfResolutionAdapter = SelfResolutionAdapter()

        // The list is shown together with scrollViewProductIssues; with nested scrolling off, the
        // list does not take scroll gestures for itself.
        binding.recyclerViewProductIssues.isNestedScrollingEnabled = false
        binding.recyclerViewProductIssues.setHasFixedSize(true)
        binding.recyclerViewProductIssues.adapter = selfResolutionAdapter
        binding.recyclerViewProductIssues.layoutManager = LinearLayoutManager(this)
        binding.buttonCancel.setOnClickListener(this)
        // Loading starts only after the adapter and the cancel listener are in place, so the view
        // methods can use them.
        presenter.loadProductIssues()
    }

    override fun startLoading() {
        // stopLoading hides only this bar. The other visibilities stay as set here until
        // showProductIssues or showNotProductIssuesFound changes them.
        binding.progressBarContainer.progressBar.visibility = View.VISIBLE
        with(binding) {
            textViewNoProductsFound.visibility = View.GONE
            scrollViewProductIssues.visibility = View.VISIBLE
            recyclerViewProductIssues.visibility = View.GONE
            buttonCancel.visibility = View.VISIBLE
            textViewHeader.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == 128 && resultCode == RESULT_OK) {
            // The issues are loaded again after an OK result for request code 128.
            presenter.loadProductIssues()
            needsCheckout = true
        }
    }

    override fun showProductIssues(issues: List<ProductIssue>?) {
        // A null list is tracked as zero issues.
        presenter.trackDisplayForReviewScreenEvent(issues.orEmpty().size)
        with(binding) {
            textViewNoProductsFound.visibility = View.GONE
            scrollViewProductIssues.visibility = View.VISIBLE
            recyclerViewProductIssues.visibility = View.VISIBLE
            buttonCancel.visibility = View.VISIBLE
            textViewHeader.visibility = View.VISIBLE
        }

        // Each call hands the adapter a new logger and listener. The listener forwards a tapped
        // product to the presenter.
        selfResolutionAdapter.setProductIssueList(issues, CustomCrashlyticsLogger(), object : SelfResolutionViewHolder.ProductListener {
            override fun openProduct(product: OrderProduct) {
                presenter.onOpenProductFieldsActivity(product)
            }
        })
        selfResolutionAdapter.notifyDataSetChanged()
    }

    override fun showNotProductIssuesFound() {
        with(binding) {
        textViewNoProductsFound.visibility = View.VISIBLE
        scrollViewProductIssues.visibility = View.VISIBLE
        recyclerViewProductIssues.visibility = View.GONE
        buttonCancel.visibility = View.VISIBLE
        textViewHeader.visibility = View.GONE
        }
    }

    override fun stopLoading() {
        binding.progressBarContainer.progressBar.visibility = View.GONE
    }

    override fun onClick(v: View) {
        if(v.id == R.id.button_cancel) {
            val intent = Intent()
            intent.putExtra(RESEND_CHECKOUT, needsCheckout)
            // The result is RESULT_OK even when needsCheckout is false, so the caller must read
            // RESEND_CHECKOUT rather than the result code.
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    companion object {
        /**
         * Extra key under which the cancel button returns needsCheckout.
         */
        const val RESEND_CHECKOUT = "resendCheckout"
    }

}

package com.evtenix.shopper.android.ui.selfamountresolution.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtenix.shopper.android.databinding.ItemSelfResolutionValidationBinding
import com.evtenix.shopper.android.ui.selfamountresolution.model.ProductIssue
import com.evtenix.shopper.commons.CustomLogger

/**
 * The order's flagged products; the list and the listener are replaced together on each load.
 */
class SelfResolutionAdapter : RecyclerView.Adapter<SelfResolutionViewHolder>() {

    private var productIssues: List<ProductIssue> = listOf()
    private var customLogger: CustomLogger? = null
    private var listener: SelfResolutionViewHolder.ProductListener? = null

    fun setProductIssueList(
        productIssues: List<ProductIssue>?,
        customLogger: CustomLogger,
        listener: SelfResolutionViewHolder.ProductListener
    ) {
        this.productIssues = productIssues.orEmpty()
        this.customLogger = customLogger
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelfResolutionViewHolder =
        SelfResolutionViewHolder(ItemSelfResolutionValidationBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = productIssues.size

    override fun onBindViewHolder(holder: SelfResolutionViewHolder, position: Int) {
        val productIssue = productIssues[position]
        if (productIssue.product == null) {
            customLogger?.log("SelfResolutionAdapter: product issue without its product at $position")
        }
        listener?.let { holder.bind(productIssue, it) }
    }
}

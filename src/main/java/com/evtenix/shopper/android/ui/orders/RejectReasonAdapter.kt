/*
 * Shows a fixed list of consolidation reject reasons in a RecyclerView, with one
 * reject_reason_item row per reason. Every holder gets the same callback, so the key of a tapped
 * row reaches ConsolidationActivity's OnBottomSheetDialogItem.
 */
package com.evtenix.shopper.android.ui.orders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.entity.responses.ConsolidationRejectReason
import com.evtenix.shopper.android.ui.orders.task.ConsolidationActivity

class RejectReasonAdapter(
    private val rejectReasons: List<ConsolidationRejectReason>,
    private val onBottomSheetDialogItem: ConsolidationActivity.OnBottomSheetDialogItem
) : RecyclerView.Adapter<RejectReasonViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RejectReasonViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.reject_reason_item, parent, false)
        return RejectReasonViewHolder(view, onBottomSheetDialogItem)
    }

    override fun getItemCount() = rejectReasons.size

    override fun onBindViewHolder(holder: RejectReasonViewHolder, position: Int) {
        // position is always within 0 until getItemCount(), so indexing the list cannot go out of
        // range.
        holder.bind(rejectReasons[position])
    }
}

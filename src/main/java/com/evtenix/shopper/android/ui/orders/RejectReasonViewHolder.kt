/*
 * Holds one reject reason row. bind writes the reason's label into the text view, stores its key
 * as the view's tag, and passes that key to the shared callback when the row is tapped.
 */
package com.evtenix.shopper.android.ui.orders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.entity.responses.ConsolidationRejectReason
import com.evtenix.shopper.android.ui.orders.task.ConsolidationActivity

class RejectReasonViewHolder(
    itemView: View,
    private val onBottomSheetDialogItem: ConsolidationActivity.OnBottomSheetDialogItem
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Called again whenever a recycled holder is reused, so the listener is replaced on each call
     * and a tap always reports the reason currently shown.
     */
    fun bind(rejectReason: ConsolidationRejectReason) {
        itemView.findViewById<TextView>(R.id.tv_reject_reason).text = rejectReason.label
        itemView.findViewById<TextView>(R.id.tv_reject_reason).tag = rejectReason.key
        itemView.findViewById<TextView>(R.id.tv_reject_reason)
            .setOnClickListener { onBottomSheetDialogItem.onClick(rejectReason.key) }
    }
}

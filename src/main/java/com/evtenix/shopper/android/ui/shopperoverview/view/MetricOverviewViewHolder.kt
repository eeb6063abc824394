/*
 * Fills one metric row with the formatted display value, the title and the unit, sets the title
 * colour, and wires a tap on the row container to the callback with the metric's id and title.
 */
package com.evtenix.shopper.android.ui.shopperoverview.view

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.network.responses.metrics.MetricOverviewResponse
import com.evtenix.shopper.commons.Utils

class MetricOverviewViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    fun bind(metricOverview: MetricOverviewResponse, onClick: (String, String) -> Unit) {
        itemView.findViewById<TextView>(R.id.metric_value).text =
                Utils.formatDoubleValues(metricOverview.displayValue)

        itemView.findViewById<TextView>(R.id.metric_description).text =
                metricOverview.title

        // Each bind replaces the previous listener, so a recycled row always reports the metric it
        // currently shows.
        itemView.findViewById<ConstraintLayout>(R.id.overview_item_container).setOnClickListener {
            onClick(metricOverview.id, metricOverview.title)
        }

        itemView.findViewById<TextView>(R.id.metric_unit).text =
                metricOverview.unit
        itemView.findViewById<TextView>(R.id.metric_description).setTextColor(itemView.context.resources.getColor(R.color.orders_order_branch_text))
    }
}

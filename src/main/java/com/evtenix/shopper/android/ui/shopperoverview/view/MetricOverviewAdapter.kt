/*
 * Feeds a list of metric responses to a RecyclerView by inflating one overview_item row per entry
 * and binding each row to its metric and the shared click callback.
 */
package com.evtenix.shopper.android.ui.shopperoverview.view

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.network.responses.metrics.MetricOverviewResponse

class MetricOverviewAdapter(
        private val metricList: List<MetricOverviewResponse>,
        val onClick: (String, String) -> Unit
): RecyclerView.Adapter<MetricOverviewViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MetricOverviewViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.overview_item, parent, false)
        return MetricOverviewViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return metricList.size
    }

    override fun onBindViewHolder(holder: MetricOverviewViewHolder, position: Int) {
        val item = metricList[position]
        holder.bind(item, onClick)
    }
}

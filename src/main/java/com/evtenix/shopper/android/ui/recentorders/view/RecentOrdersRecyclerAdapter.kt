/*
 * Keeps its own copy of the orders, binds each one to a row and reports row taps to a listener.
 */
package com.evtenix.shopper.android.ui.recentorders.view

import androidx.recyclerview.widget.RecyclerView
import com.evtenix.shopper.android.ui.recentorders.model.RecentOrderModel
import android.view.ViewGroup

class RecentOrdersRecyclerAdapter(private val listener: Listener): RecyclerView.Adapter<RecentOrderViewHolder>() {
    private val dataSource: MutableList<RecentOrderModel> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentOrderViewHolder {
        return RecentOrderViewHolder.create(parent, listener)
    }

    override fun getItemCount(): Int {
        return dataSource.size
    }

    override fun onBindViewHolder(holder: RecentOrderViewHolder, position: Int) {
        val store: RecentOrderModel = dataSource[position]
        holder.bind(store)
        // Set again on every bind, so a recycled row reports the order now at its position, not
        // one it showed before.
        holder.itemView.setOnClickListener {
            listener.onRecentOrderSelected(store)
        }
    }

    fun loadDataSource(dataSource: List<RecentOrderModel>) {
        // Copying into its own list means later changes to the caller's list don't touch the rows
        // until the next call.
        this.dataSource.clear()
        this.dataSource.addAll(dataSource)
        this.notifyDataSetChanged()
    }

    interface Listener {
        fun onRecentOrderSelected(recentOrder: RecentOrderModel)
    }
}

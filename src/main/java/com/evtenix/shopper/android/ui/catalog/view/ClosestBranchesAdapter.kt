/*
 * Binds a list of ClosestBranchModel to item_closest_branch rows. It passes each model and the
 * shared click callback to the view holder. The list is a mutable property, so the owner can
 * replace it and then notify.
 */
package com.evtenix.shopper.android.ui.catalog.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.ui.catalog.model.ClosestBranchModel

class ClosestBranchesAdapter(var list: List<ClosestBranchModel>, val callback: (ClosestBranchModel) -> Unit) : RecyclerView.Adapter<ClosestBranchesViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClosestBranchesViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_closest_branch, parent, false)
        return ClosestBranchesViewHolder(view)
    }

    /**
     * An empty list yields zero rows.
     */
    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ClosestBranchesViewHolder, position: Int) {
        // The callback is the same function for every row, and the holder attaches it together
        // with that row's model.
        holder.bind(list[position], callback)
    }
}

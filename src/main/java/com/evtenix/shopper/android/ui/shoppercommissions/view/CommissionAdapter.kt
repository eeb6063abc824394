/*
 * Feeds commission items to a RecyclerView. Each row inflates commission_group_item, and the
 * holder's bind fills it with the item at that position.
 */
package com.evtenix.shopper.android.ui.shoppercommissions.view

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.ui.shoppercommissions.model.CommissionItem

class CommissionAdapter : RecyclerView.Adapter<CommissionViewHolder>() {

    var commissionItemList: List<CommissionItem> = listOf()
        set(value) {
            field = value
            // Every assignment redraws all rows, even if the new list equals the old one, because
            // nothing diffs the items.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CommissionViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.commission_group_item,
                parent,
                false
            )
        )

    override fun getItemCount() = commissionItemList.size
    override fun onBindViewHolder(holder: CommissionViewHolder, position: Int) {
        holder.bind(commissionItemList[position])
    }

}

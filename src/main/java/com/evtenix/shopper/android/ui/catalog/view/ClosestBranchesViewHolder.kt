/*
 * Fills one store row from a ClosestBranchModel. It sets three text fields and loads the logo
 * image from imgUrl through ImageLoader. It also makes the whole row report its model through the
 * callback when clicked.
 */
package com.evtenix.shopper.android.ui.catalog.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.images.ImageLoader
import com.evtenix.shopper.android.ui.catalog.model.ClosestBranchModel

class ClosestBranchesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
    fun bind(closestBranchModel: ClosestBranchModel, callback: (ClosestBranchModel) -> Unit) {
        // If closestBranch is null, the text is set to null, which leaves the TextView empty.
        itemView.findViewById<TextView>(R.id.branch_name).text = closestBranchModel.closestBranch?.name
        itemView.findViewById<TextView>(R.id.branch_address).text = closestBranchModel.address
        itemView.findViewById<TextView>(R.id.branch_store_name).text = closestBranchModel.name
        ImageLoader.with(itemView.context)
                .load(closestBranchModel.imgUrl)
                .into(itemView.findViewById<ImageView>(R.id.branch_store_logo))
        // The listener is replaced on every bind. A recycled row therefore reports the model it
        // currently shows, not an earlier one.
        itemView.setOnClickListener { callback(closestBranchModel) }
    }
}

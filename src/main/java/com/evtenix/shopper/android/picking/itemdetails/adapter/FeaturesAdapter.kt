/*
 * Shows a list of feature strings in a RecyclerView, with one code-built LabelView per row bound
 * through FeatureViewHolder, while ListAdapter diffs each submitted list.
 */
package com.evtenix.shopper.android.picking.itemdetails.adapter

import android.view.ContextThemeWrapper
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.picking.components.LabelView

class FeaturesAdapter :
    ListAdapter<String, FeatureViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder {
        // Wrapping the parent context with the Label style gives the code-built view that style's
        // attributes.
        return FeatureViewHolder(LabelView(ContextThemeWrapper(parent.context, R.style.Label)))
    }

    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        /**
         * Both checks compare strings by value, so equal features count as the same item, and
         * edited text shows up as a removal plus an insertion.
         */
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<String> =
            object : DiffUtil.ItemCallback<String>() {
                override fun areItemsTheSame(oldTask: String, newTask: String): Boolean {
                    return oldTask == newTask
                }

                override fun areContentsTheSame(oldTask: String, newTask: String): Boolean {
                    return oldTask == newTask
                }
            }
    }
}

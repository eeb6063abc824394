/*
 * Renders one feature string in a LabelView, setting its text and a fixed grey_500 background on
 * every bind.
 */
package com.evtenix.shopper.android.picking.itemdetails.adapter

import androidx.recyclerview.widget.RecyclerView
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.picking.components.LabelView

class FeatureViewHolder(val view: LabelView) : RecyclerView.ViewHolder(view) {
    fun bind(feature: String) {
        with(view) {
            setText(feature)
            setBackgroundColorFromRes(R.color.grey_500)
        }
    }
}

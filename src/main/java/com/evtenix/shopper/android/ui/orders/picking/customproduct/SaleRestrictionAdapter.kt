/*
 * Feeds the sale restriction options to an AdapterView, one row per model in list order. Each
 * row's text shows the label, and the text view's tag carries the value, so a selected row's value
 * can be read back from its view. Recycled rows are refilled rather than inflated again.
 */
package com.evtenix.shopper.android.ui.orders.picking.customproduct

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.evtenix.shopper.android.R

class SaleRestrictionAdapter(
    activity: Activity,
    private val saleRestrictionModelList: List<SaleRestrictionModel>
) : BaseAdapter() {

    private val layoutInflater: LayoutInflater

    init {
        layoutInflater = LayoutInflater.from(activity)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return initView(position, convertView, parent)
    }

    private fun initView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled convertView is reused. Otherwise the row is inflated with no parent, so no
        // parent layout params are applied.
        val view: View = convertView ?: layoutInflater.inflate(R.layout.item_simple_unit, null)
        val itemText = view.findViewById<TextView>(R.id.tv_unit_name)
        itemText.text = saleRestrictionModelList[position].label
        itemText.tag = saleRestrictionModelList[position].value
        return view
    }

    override fun getItem(position: Int): Any {
        return saleRestrictionModelList[position]
    }

    override fun getCount(): Int {
        return saleRestrictionModelList.size
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart; use the position instead.
     */
    override fun getItemId(position: Int): Long {
        return 0
    }
}

/*
 * Feeds the supported buy units to an AdapterView, one row per SupportedUnitModel in list order.
 * Each row's text shows displayName. Unlike the sale restriction adapter, no tag is set, so a
 * selection has to be resolved through getItem by position. Recycled rows are refilled rather than
 * inflated again.
 */
package com.evtenix.shopper.android.ui.orders.picking.customproduct

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.ui.orders.picking.orderdetails.productlist.SupportedUnitModel

class SupportedBuyUnitAdapter(
        activity: Activity,
        private val supportedUnitModelList: List<SupportedUnitModel>
) :
        BaseAdapter() {

    private val layoutInflater: LayoutInflater

    init {
        layoutInflater = LayoutInflater.from(activity)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return initView(position, convertView, parent)
    }

    private fun initView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled convertView is reused. Otherwise the row is inflated with no parent, using
        // the same row layout as the sale restriction list.
        val view: View = convertView ?: layoutInflater.inflate(R.layout.item_simple_unit, null)
        val itemText: TextView = view.findViewById(R.id.tv_unit_name)
        itemText.text = supportedUnitModelList[position].displayName
        return view
    }

    override fun getItem(position: Int): Any {
        return supportedUnitModelList[position]
    }

    override fun getCount(): Int {
        return supportedUnitModelList.size
    }

    /**
     * Every row reports id 0, so the position is the only way to identify a unit.
     */
    override fun getItemId(position: Int): Long {
        return 0
    }
}

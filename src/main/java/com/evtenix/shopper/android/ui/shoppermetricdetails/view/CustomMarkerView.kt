/*
 * Chart marker popup that shows the highlighted entry's data object on one line and its y value
 * plus a unit suffix on the next. setUnit must be called before drawing for the suffix to appear.
 * The popup offset is computed once from the marker's measured size and then reused, so it sits
 * centred above the point.
 */
package com.evtenix.shopper.android.ui.shoppermetricdetails.view

import android.content.Context
import android.widget.TextView

import com.evtenix.shopper.android.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

class CustomMarkerView(context: Context, layoutResource: Int) : MarkerView(context, layoutResource) {

    private val tvContent: TextView = findViewById(R.id.tv_content)
    private var mOffset: MPPointF? = null
    var displayUnit : String = ""

    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    override fun refreshContent(e: Entry?, highlight: Highlight?) {

        // For an entry with data "Mon", y 4.0 and unit "kg", this gives "Mon\n4.0 kg". A null
        // entry gives "null\nnull " followed by the unit.
        val text = e?.data.toString() + "\n" + e?.y.toString() + " " + displayUnit
        highlight.toString()

        tvContent.text = text

        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF {

        // The offset is cached after the first call, so a later change in the marker's size does
        // not move it.
        if (mOffset == null) {
            // center the marker horizontally, above the entry
            mOffset = MPPointF(-(width / 2.toFloat()), -height.toFloat())
        }

        return mOffset!!
    }

    fun setUnit(unit: String) {
        displayUnit = unit
    }
}

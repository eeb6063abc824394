/*
 * Shows a list of BarcodeModel flag reasons, using the numeric row for WRONG_PRICE and the plain
 * row otherwise. check toggles a row's entry in opened and the model's isChecked together, and
 * clearItems resets both plus every description. Each holder's text watcher is pointed at its
 * bound position on every bind, so typed text lands in that item's description. getItems returns a
 * copy of the checked items.
 */
package com.evtenix.shopper.android.ui.scanproducts.view

import android.text.Editable
import android.text.TextWatcher
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.ui.scanproducts.model.BarcodeModel

class ReasonListAdapter(private val items: List<BarcodeModel>, private val onProductScanReasonClicked: OnProductScanReasonClicked) :
    RecyclerView.Adapter<ViewHolder>() {

    /**
     * getItemViewType returns ordinals, so the view types in use are 0 for DEFAULT and 1 for
     * NUMERIC; the constructor value is not read.
     */
    enum class CellType(viewType: Int) {
        DEFAULT(0),
        NUMERIC(2);
    }

    /**
     * Keyed by position; a position never put reads as false, so rows start closed.
     */
    private val opened: SparseBooleanArray = SparseBooleanArray(items.size)
    private lateinit var inflater: LayoutInflater

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        inflater = LayoutInflater.from(parent.context)
        if(viewType == CellType.NUMERIC.ordinal) {
            return NumericViewHolder(inflater.inflate(R.layout.item_scan_reason_numeric, parent, false),
                MyCustomEditTextListener(),onProductScanReasonClicked)
        }
        return ViewHolder(inflater.inflate(R.layout.item_scan_reason, parent, false),
            MyCustomEditTextListener(), onProductScanReasonClicked)
    }

    override fun getItemViewType(position: Int): Int {
        return if (items[position].flagReason == ProductReportType.WRONG_PRICE) {
            CellType.NUMERIC.ordinal
        } else {
            CellType.DEFAULT.ordinal
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.myCustomEditTextListener.updatePosition(position)
        holder.fillData(items[position], position, opened[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun clearItems(){
        items.forEachIndexed { index, barcodeModel ->
            barcodeModel.description = ""
            barcodeModel.isChecked = false
            opened.put(index, false)
        }
        notifyDataSetChanged()
    }

    fun getItems(): List<BarcodeModel> = ArrayList(items.filter { it.isChecked })

    fun check(position: Int) {
        // For example, check(2) on a closed row sets opened[2] and items[2].isChecked to true and
        // rebinds row 2 so its field fades in.
        val status = opened[position]
        opened.put(position, !status)
        items[position].isChecked = !status
        notifyItemChanged(position)
    }

    inner class MyCustomEditTextListener : TextWatcher {
        /**
         * Starts at 0 and is reset by onBindViewHolder before each fillData.
         */
        private var position: Int = 0

        fun updatePosition(position: Int) {
            this.position = position
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            items[position].description = s.toString()
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,
                                       after: Int) {
            // no op
        }

        override fun afterTextChanged(s: Editable) {
            // no op
        }
    }
}

/*
 * Holds one barcode row in a RecyclerView list, and bind writes the given barcode string into the
 * row's barcodeField.
 */
package com.evtenix.shopper.android.picking.barcodes.adapter

import androidx.recyclerview.widget.RecyclerView
import com.evtenix.shopper.android.databinding.RowBarcodeBinding

class BarcodeViewHolder(
    val binding: RowBarcodeBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(barcode: String) {
        binding.barcodeField.setText(barcode)
    }
}

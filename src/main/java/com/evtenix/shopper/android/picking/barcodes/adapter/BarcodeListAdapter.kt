package com.evtenix.shopper.android.picking.barcodes.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.evtenix.shopper.android.databinding.RowBarcodeBinding

class BarcodeListAdapter :
    ListAdapter<String, BarcodeViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BarcodeViewHolder {
        return BarcodeViewHolder(
            RowBarcodeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: BarcodeViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<String> =
            object : DiffUtil.ItemCallback<String>() {
                override fun areItemsTheSame(oldBarcode: String, newBarcode: String): Boolean {
                    return oldBarcode == newBarcode
                }

                override fun areContentsTheSame(oldBarcode: String, newBarcode: String): Boolean {
                    return oldBarcode == newBarcode
                }
            }
    }
}

/*
 * Shows one product as a row, inflating its layout into itself. Setting name, info or units stores
 * the value and writes it to the matching text view, while setting image stores the URL and loads
 * it into the image view. The initial values skip the setters, so the views show their layout
 * defaults until each property is first assigned.
 */
package com.evtenix.shopper.android.picking.itemfields.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.databinding.RowProductBinding
import com.evtenix.shopper.android.images.ImageLoader

class ProductRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding = RowProductBinding.inflate(LayoutInflater.from(context), this, true)

    var name: String = ""
        set(value) {
            field = value
            binding.productName.text = value
        }

    var info: String = ""
        set(value) {
            field = value
            binding.productInfo.text = value
        }

    var units: String = ""
        set(value) {
            field = value
            binding.productUnits.text = value
        }

    var image: String = ""
        set(value) {
            field = value
            loadImage(value)
        }

    private fun loadImage(url: String) {
        // Runs on every assignment, even when the URL is unchanged, and passes
        // R.drawable.image_placeholder as the placeholder.
        ImageLoader.with(context)
            .load(url)
            .placeholder(R.drawable.image_placeholder)
            .into(binding.productImage)
    }
}

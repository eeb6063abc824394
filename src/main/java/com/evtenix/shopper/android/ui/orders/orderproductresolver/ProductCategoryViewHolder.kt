/*
 * Holds and binds one category header row of the product list, filling its label and showing or
 * hiding a spacer above it.
 */
package com.evtenix.shopper.android.ui.orders.orderproductresolver

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.databinding.ItemHeaderProductCategoryBinding

class ProductCategoryViewHolder(private val binding: ItemHeaderProductCategoryBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(productCategory: String?, isFirstCategory: Boolean = false) {
        // The first header gets no spacer, so the list does not open with a gap.
        binding.productCategorySpace.visibility = if (isFirstCategory) View.GONE else View.VISIBLE

        // Products without a category are grouped under an empty name by the mapper, so both null
        // and "" show the NO_DEPARTMENT label.
        if (productCategory.isNullOrEmpty()) {
            binding.productCategory.setText(R.string.NO_DEPARTMENT)
        } else {
            binding.productCategory.text = productCategory
        }
    }

    companion object Factory {
        fun create(parent: ViewGroup): ProductCategoryViewHolder {
            val binding = ItemHeaderProductCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ProductCategoryViewHolder(binding)
        }
    }
}

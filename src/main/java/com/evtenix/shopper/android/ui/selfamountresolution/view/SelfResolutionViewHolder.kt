package com.evtenix.shopper.android.ui.selfamountresolution.view

import androidx.recyclerview.widget.RecyclerView
import com.evtenix.shopper.android.databinding.ItemSelfResolutionValidationBinding
import com.evtenix.shopper.android.entity.responses.OrderProduct
import com.evtenix.shopper.android.images.ImageLoader
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.ui.selfamountresolution.model.ProductIssue
import com.evtenix.shopper.android.utils.formatCurrency

/**
 * A flagged product: its picture, name, package, the quantity and price found, and its issues one
 * per line; tapping the row opens the product to fix it.
 */
class SelfResolutionViewHolder(private val binding: ItemSelfResolutionValidationBinding) :
    RecyclerView.ViewHolder(binding.root) {

    interface ProductListener {
        fun openProduct(product: OrderProduct)
    }

    fun bind(productIssue: ProductIssue, listener: ProductListener) {
        val product = productIssue.product ?: return
        val details = product.productDetails
        binding.textViewProductName.text = details?.name
        binding.textViewProductPackage.text = details?.`package`
        binding.textViewProductQuantityFound.text = product.userQuantityFound.toString()
        val price = product.shopperPriceAmountResponse ?: product.branchPriceAmountResponse
        binding.textViewProductPriceFound.text = price?.let { formatCurrency(it, Injection.getDefaultLocale()) }
        binding.textViewProductIssues.text = productIssue.productIssues.joinToString("\n")
        details?.imgUrl?.let { ImageLoader.with(itemView.context).load(it).into(binding.imageViewProductPicture) }
        binding.relativeLayoutContainer.setOnClickListener { listener.openProduct(product) }
    }
}

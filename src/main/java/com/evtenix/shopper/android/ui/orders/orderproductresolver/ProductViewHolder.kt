/*
 * Binds one order product into an ItemProductBinding row, extending the GenericProductViewHolder
 * binding with price, quantity, replacement price and review-status text. Clicks are forwarded
 * with the row's layout position to a callback supplied through the Factory, which inflates the
 * binding without attaching it to the parent.
 */
package com.evtenix.shopper.android.ui.orders.orderproductresolver

import android.view.LayoutInflater
import android.view.ViewGroup
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.databinding.ItemProductBinding
import com.evtenix.shopper.android.picking.itemfields.utils.getDisplayablePrice
import com.evtenix.shopper.android.ui.orders.issuecategory.model.ProductModel
import com.evtenix.shopper.android.ui.orders.issuecategory.view.adapter.GenericProductViewHolder
import com.evtenix.shopper.commons.ProductStatuses
import java.util.Locale

class ProductViewHolder(
    binding: ItemProductBinding,
    private val dispatchFunction: (ProductModel, Int) -> Unit
) : GenericProductViewHolder(binding) {

    override fun bind(productModel: ProductModel) {

        // The base bind runs first, so anything set below wins over what it wrote to the same
        // views.
        super.bind(productModel)

        binding.productPrice.text = productModel.getDisplayablePrice()

        // A positive found quantity selects quantityFound; zero or a negative value falls back to
        // quantity.
        binding.productQuantity.text =
            if (productModel.getQuantityFound() > 0)
                quantityFound
            else
                quantity

        // The replacement price view is written only when a replacing product exists and is left
        // untouched otherwise.
        if (productModel.hasReplacingProduct()) {
            binding.replacingProductPrice.text =
                getDisplayablePrice(generateReplacingProductModel(productModel))
        }

        if (productModel.status == ProductStatuses.REVIEW) {
            val haveAlternatives = productModel.haveAlternatives
            val alternativesCount = productModel.alternativesCount
            setTextForOnReviewStatus(haveAlternatives, alternativesCount)
        }
    }

    override fun onClick(productModel: ProductModel) {
        dispatchFunction.invoke(productModel, layoutPosition)
    }

    /**
     * A null haveAlternatives shows the upper-cased REVIEW label, and false shows NO_ALTERNATIVES
     * whatever the count. True picks by count: 0 gives NO_ALTERNATIVES, 1 the singular
     * ALTERNATIVE_COUNT with "1", and 3 the plural string with "3".
     */
    private fun setTextForOnReviewStatus(haveAlternatives: Boolean?, count: Long) {
        val resources = itemView.context.resources
        if (haveAlternatives != null) {
            if (haveAlternatives == false) {
                binding.productStatus.setText(R.string.NO_ALTERNATIVES)
            } else {
                val content = when {
                    count == 0L -> resources.getString(R.string.NO_ALTERNATIVES)
                    count == 1L -> resources.getString(R.string.ALTERNATIVE_COUNT, "$count")
                    else -> resources.getString(R.string.ALTERNATIVE_COUNT_PLURALIZE, "$count")
                }
                binding.productStatus.text = content
            }
        } else {
            binding.productStatus.text =
                itemView.context.getString(R.string.REVIEW).toUpperCase(Locale.ROOT)
        }
    }

    override fun setOnReplacedAdditionalAppearance() {
        //no additional setup required
    }


    /**
     * Copies only the replacing product's status and two price amounts into a fresh model, so
     * getDisplayablePrice formats the replacement the same way as the main product.
     */
    private fun generateReplacingProductModel(productModel: ProductModel): ProductModel {
        val model = ProductModel()
        model.status = productModel.replacingProductStatus
        model.branchPriceAmountResponse = productModel.replacingProductBranchPriceAmount
        model.shopperPriceAmountResponse = productModel.replacingProductShopperPriceAmount
        return model
    }

    companion object Factory {
        fun create(
            parent: ViewGroup,
            dispatchFunction: (ProductModel, Int) -> Unit
        ): ProductViewHolder =
            ProductViewHolder(
                ItemProductBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                dispatchFunction
            )
    }
}

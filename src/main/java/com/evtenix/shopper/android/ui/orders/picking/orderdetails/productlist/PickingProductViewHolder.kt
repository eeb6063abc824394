/*
 * Binds one product row in the picking list on top of GenericProductViewHolder and reports clicks
 * together with the row's position. bind first lets the base class fill the common fields. It then
 * sets the price, the quantity text, a replacing product's price, and, for products under review,
 * a status line about alternatives. The replacing price comes from building a temporary
 * ProductModel that holds only the replacement's status and price amounts, then passing it to
 * getDisplayablePrice. Instances come from Factory.create, which inflates the item layout without
 * attaching it to the parent.
 */
package com.evtenix.shopper.android.ui.orders.picking.orderdetails.productlist

import android.view.LayoutInflater
import android.view.ViewGroup
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.databinding.ItemProductBinding
import com.evtenix.shopper.android.picking.itemfields.utils.getDisplayablePrice
import com.evtenix.shopper.android.ui.orders.issuecategory.model.ProductModel
import com.evtenix.shopper.android.ui.orders.issuecategory.view.adapter.GenericProductViewHolder
import com.evtenix.shopper.commons.ProductStatuses
import java.util.Locale

class PickingProductViewHolder(
    binding: ItemProductBinding,
    private val dispatchFunction: (productModel: ProductModel, position: Int) -> Unit
) : GenericProductViewHolder(binding) {

    override fun setOnReplacedAdditionalAppearance() {
        // nothing to do
    }

    override fun bind(productModel: ProductModel) {
        super.bind(productModel)
        binding.productPrice.text = productModel.getDisplayablePrice()
        // Once at least one unit has been found, the found-quantity text is shown; at zero, the
        // requested-quantity text is shown instead.
        binding.productQuantity.text = when {
            productModel.quantityFound > 0 -> quantityFound
            else -> quantity
        }

        // Without a replacing product, this method leaves the replacing price text as it already
        // was on the recycled view.
        if (productModel.hasReplacingProduct()) {
            binding.replacingProductPrice.text =
                getDisplayablePrice(generateReplacingProductModel(productModel))
        }

        if (productModel.status == ProductStatuses.REVIEW) {
            // alternativesCount is force-unwrapped, so a product in REVIEW status must carry a
            // non-null count or binding throws.
            setTextForOnReviewStatus(productModel.haveAlternatives, productModel.alternativesCount!!)
        }
    }

    /**
     * Picks the status text. A null haveAlternatives falls through to the run block and shows the
     * REVIEW string uppercased. false, or true with a count of 0, shows NO_ALTERNATIVES. A count
     * of 1 uses the singular string, and any other count, for example 3, uses the plural string
     * with "3" as its argument.
     */
    private fun setTextForOnReviewStatus(
        haveAlternatives: Boolean?,
        alternativesCount: Long
    ) {
        val context = itemView.context.resources
        haveAlternatives?.let { boolean ->
            binding.productStatus.text = if (!boolean) {
                context.getString(R.string.NO_ALTERNATIVES)
            } else {
                when (alternativesCount) {
                    0L -> {
                        context.getString(R.string.NO_ALTERNATIVES)
                    }
                    1L -> {
                        context.getString(R.string.ALTERNATIVE_COUNT, alternativesCount.toString())
                    }
                    else -> {
                        context.getString(
                            R.string.ALTERNATIVE_COUNT_PLURALIZE,
                            alternativesCount.toString()
                        )
                    }
                }
            }
        } ?: run {
            // Locale.ROOT keeps the uppercased label the same whatever the device locale is.
            binding.productStatus.text = itemView.context.getString(R.string.REVIEW).uppercase(
                Locale.ROOT)
        }
    }

    /**
     * Only the status and the two price amounts are copied over; every other field keeps the
     * defaults of a fresh ProductModel.
     */
    private fun generateReplacingProductModel(productModel: ProductModel): ProductModel {
        val replacingProduct = ProductModel()
        replacingProduct.status = productModel.replacingProductStatus
        replacingProduct.branchPriceAmountResponse = productModel.replacingProductBranchPriceAmount
        replacingProduct.shopperPriceAmountResponse =
            productModel.replacingProductShopperPriceAmount
        return replacingProduct
    }

    override fun onClick(productModel: ProductModel) {
        // layoutPosition indexes the rows as last laid out, so while a filter is active it is a
        // position in the filtered list, not the full one.
        dispatchFunction(productModel, layoutPosition)
    }

    companion object Factory {
        fun create(
            parent: ViewGroup,
            dispatchFunction: (productModel: ProductModel, position: Int) -> Unit
        ): PickingProductViewHolder {
            val itemBinding = ItemProductBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return PickingProductViewHolder(itemBinding, dispatchFunction)
        }
    }
}

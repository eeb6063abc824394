/*
 * Binds one product alternative into a RecyclerView row and routes taps on it to optional
 * callbacks. Factory.create inflates the row layout and hands the callbacks to the holder. bind
 * first sets up the delete, edit and selection handlers, then fills in the package text, price,
 * name, image and edited flag. Rows are reused for different items, so bind sets each toggled
 * view's visibility on both branches and replaces the click handlers each time.
 */
package com.evtenix.shopper.android.ui.orders.picking.otheroptions

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.databinding.ItemProductAlternativeBinding
import com.evtenix.shopper.android.images.ImageLoader
import com.evtenix.shopper.android.utils.getDisplaySupportedUnitToShow
import com.evtenix.shopper.android.utils.getPackageToShowByUnitType
import com.evtenix.shopper.android.utils.SpannableUtils

/**
 * Every callback is optional, and a null one makes the matching tap do nothing. listener handles
 * selection from both the whole row and the radio button.
 */
class ProductAlternativesViewHolder(
    private val binding: ItemProductAlternativeBinding,
    private val listener: ((ProductAlternativeModel) -> Unit)?,
    private val deleteListener: ((ProductAlternativeModel) -> Unit)?,
    private val editionListener: ((ProductAlternativeModel) -> Unit)?,
    private val productAlternativeZoomImageListener: ProductAlternativeZoomImageListener? = null
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Precondition: productDetails must be non-null. displayBuyUnit must be non-null unless a user
     * buy unit exists and the item is pending; otherwise a NullPointerException is thrown.
     */
    fun bind(alternative: ProductAlternativeModel, isReadOnly: Boolean, enableDelete: Boolean, enableEdition: Boolean) {
        with(binding) {
            val productDetails = alternative.productDetails!!

            // The quantity container is always shown while its quantity text stays hidden,
            // whatever the previous item set.
            replacingProductQuantityContainer.isVisible = true
            replacingProductQuantity.isVisible = false

            // Each of these three calls installs or hides controls in both branches, so a recycled
            // row never keeps buttons or handlers from an earlier item.
            enableAlternativeDeletion(enableDelete, alternative)
            enableAlternativeEdition(enableEdition, alternative)
            setReadOnlyView(isReadOnly, alternative)

            // The radio shows the shopper's pick (shopperSelected), while the badge below shows
            // the customer's (selected).
            replacingProductRadioButton.isChecked = alternative.shopperSelected

            replacingProductSelectedByCustomer.isVisible = alternative.selected
            replacingCustomerSelectedQuantityNotice.isVisible = alternative.showCustomerSelectedQuantityNotice
            if (alternative.showCustomerSelectedQuantityNotice) {
                val customerSelectedQuantityNotice =
                    itemView.context.getString(
                        R.string.CUSTOMER_SELECTED_QUANTITY
                    )
                // The notice appears as a one-item bullet list.
                replacingCustomerSelectedQuantityNotice.text =
                    SpannableUtils.getBulletListFromStringArray(arrayOf(customerSelectedQuantityNotice))
            }
            // The user buy unit wins when present; only price formatting uses productUnit.
            val productUnit =
                if (alternative.hasUserBuyUnit()) alternative.displayUserBuyUnit!!.type else alternative.displayBuyUnit!!.type

            val unitDetail = getDisplaySupportedUnitToShow(
                alternative.displayBuyUnit,
                alternative.displayUserBuyUnit,
                alternative.hasUserBuyUnit()
            )

            // A pending item shows the PENDING label and the standby marker instead of a package
            // and price.
            when {
                alternative.isPendingInfo() -> {
                    replacingProductPackage.text = itemView.context.getString(R.string.PENDING)
                    alternativeOnStandby.isVisible = true
                    replacingProductPrice.isVisible = false
                }
                else -> {
                    alternativeOnStandby.isVisible = false
                    // The price starts hidden in both branches and is revealed only by the price
                    // block below.
                    replacingProductPrice.isVisible = false
                    // For example, with a user buy unit and userQuantity 3 the package shows 3; if
                    // userQuantity is null it falls back to quantity, which must then be non-null.
                    val unitQuantity = if (alternative.hasUserBuyUnit() && alternative.userQuantity != null)
                        alternative.userQuantity
                    else
                        alternative.quantity

                    replacingProductPackage.text = getPackageToShowByUnitType(replacingProductPackage.context,
                        productDetails.`package`,
                        unitQuantity!!,
                        alternative.displayBuyUnit!!,
                        alternative.displayUserBuyUnit
                    )
                }
            }

            // The price is shown only when a formatted amount exists and the item is not pending.
            // A null response or result leaves the view hidden.
            alternative.shopperPriceAmountResponse?.takeUnless { alternative.isPendingInfo() }?.getFormattedPriceByUnitType(
                productUnit,
                unitDetail
            )?.let { amount ->
                replacingProductPrice.text = amount
                replacingProductPrice.isVisible = true
            }
            replacingProductNameBrand.text = productDetails.name

            // A null imgUrl becomes an empty string, and load failures show the same placeholder
            // as loading.
            ImageLoader.with(itemView.context)
                .load(productDetails.imgUrl.orEmpty())
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_placeholder)
                .fitCenter()
                .centerInside()
                .into(binding.replacingProductImage)

            replacingProductEdited.isVisible = alternative.edited
            // The zoom screen gets a one-element array holding imgUrl, which may be null; with no
            // zoom listener the tap does nothing.
            binding.replacingProductImage.setOnClickListener {
                arrayOf(productDetails.imgUrl).run {
                    productAlternativeZoomImageListener?.showZoomScreen(this)
                }
            }
        }
    }

    /**
     * The click handler captures the model bound now, so a reused row reports its current item.
     * Deletion below follows the same pattern.
     */
    private fun enableAlternativeEdition(
        enableEdition: Boolean,
        productAlternative: ProductAlternativeModel
    ) {
        if (enableEdition) {
            binding.editAlternativeButton.isVisible = true
            binding.editAlternativeButton.setOnClickListener { editionListener?.invoke(productAlternative) }
        } else
            binding.editAlternativeButton.isVisible = false
    }

    private fun setReadOnlyView(readOnly: Boolean, productAlternative: ProductAlternativeModel) {
        if (readOnly) {
            binding.replacingProductRadioButton.isVisible = false
            // Clearing the row listener stops a previous item's selection callback from firing on
            // a read-only row.
            itemView.setOnClickListener(null)
        } else {
            binding.replacingProductRadioButton.isVisible = true
            binding.replacingProductRadioButton.setOnClickListener {
                listener?.invoke(productAlternative)
            }

            itemView.setOnClickListener {
                listener?.invoke(productAlternative)
            }
        }
    }

    private fun enableAlternativeDeletion(
        enableDelete: Boolean,
        productAlternative: ProductAlternativeModel
    ) {
        if (enableDelete) {
            binding.deleteAlternativeButton.isVisible = true
            binding.deleteAlternativeButton.setOnClickListener { deleteListener?.invoke(productAlternative) }
        } else
            binding.deleteAlternativeButton.isVisible = false
    }

    /**
     * The row is inflated with attachToParent false because RecyclerView attaches item views
     * itself.
     */
    companion object Factory {
        fun create(
            parent: ViewGroup,
            listener: ((ProductAlternativeModel) -> Unit)?,
            deleteListener: ((ProductAlternativeModel) -> Unit)?,
            editListener: ((ProductAlternativeModel) -> Unit)?,
            productAlternativeZoomImageListener: ProductAlternativeZoomImageListener?
        ) = ProductAlternativesViewHolder(
            ItemProductAlternativeBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            listener = listener,
            deleteListener = deleteListener,
            editionListener = editListener,
            productAlternativeZoomImageListener = productAlternativeZoomImageListener
        )
    }
}

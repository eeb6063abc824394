/*
 * Renders one ordered product as a RecyclerView row and styles it by the product's status. bind()
 * first turns the requested and found quantities into strings according to the buy unit type. It
 * then fills the common fields and resets the views that status styling changes, and passes those
 * strings to setAppearanceByStatus. That method picks one status-specific method, which overwrites
 * the label, its colors and sometimes the quantity text. Subclasses supply click handling and
 * extra styling for replaced products, and the two private extensions at the end choose between
 * the user's and the product's quantities.
 */
package com.evtenix.shopper.android.ui.orders.issuecategory.view.adapter

import android.graphics.Color
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.databinding.ItemProductBinding
import com.evtenix.shopper.android.enums.UnitType
import com.evtenix.shopper.android.images.ImageLoader
import com.evtenix.shopper.android.ui.orders.issuecategory.model.ProductModel
import com.evtenix.shopper.android.utils.Utils
import com.evtenix.shopper.android.utils.getDisplaySupportedUnitToShow
import com.evtenix.shopper.android.utils.getPackageToShowByUnitType
import com.evtenix.shopper.android.utils.getQuantityToShowByUnitType
import com.evtenix.shopper.commons.ProductStatuses
import java.util.Locale

abstract class GenericProductViewHolder(
    protected val binding: ItemProductBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Both are set in bind(). COUNTABLE and MEASURABLE units use their own format; any other unit
     * type shows the plain number.
     */
    lateinit var quantity: String
    /**
     * Reading either of these before the first bind() throws UninitializedPropertyAccessException;
     * each later bind() overwrites both for the new product.
     */
    lateinit var quantityFound: String

    /**
     * This must run in full on every bind, because a recycled holder still shows the previous
     * product's alpha, replacement block and X-of-Y text until they are reset here.
     */
    open fun bind(productModel: ProductModel) {
        // The requested quantity uses the user's value when hasUserBuyUnit() is true, while the
        // found value below checks hasDisplayUserBuyUnit() instead (see the extensions at the end
        // of the file).
        val productQuantity = productModel.getQuantityToShow()
        val productQuantityFound: Float = productModel.getQuantityFoundToShow()

        // The user's buy unit type wins when present, otherwise the product's own buy unit type
        val displayUnitFoundType =
            productModel.displayUserBuyUnit?.type ?: productModel.displayBuyUnit.type

        // Only the two named unit types go through a unit-specific format pattern, and each
        // pattern receives the Float widened to Double.
        when (displayUnitFoundType) {
            UnitType.COUNTABLE -> {
                quantity = Utils.getQuantityFormatByUnitType(UnitType.COUNTABLE, itemView.context)
                    .format(productQuantity.toDouble())
                quantityFound =
                    Utils.getQuantityFormatByUnitType(UnitType.COUNTABLE, itemView.context).format(
                        productQuantityFound.toDouble()
                    )
            }
            UnitType.MEASURABLE -> {
                quantity = Utils.getQuantityFormatByUnitType(UnitType.MEASURABLE, itemView.context)
                    .format(productQuantity.toDouble())
                quantityFound =
                    Utils.getQuantityFormatByUnitType(UnitType.MEASURABLE, itemView.context)
                        .format(productQuantityFound.toDouble())
            }
            else -> {
                // Plain Float.toString keeps a decimal part, so 2f becomes "2.0".
                quantity = productQuantity.toString()
                quantityFound = productQuantityFound.toString()
            }
        }

        // The buy unit label shows the user's unit when picked, otherwise the product's own unit.
        binding.productBuyUnit.text =
            Utils.getDisplayBuyUnitFormat(productModel.displayUserBuyUnit ?: productModel.displayBuyUnit)
        // This defaults to the found quantity; the refunded and replaced styles later replace it
        // with the requested quantity.
        binding.productQuantity.text = quantityFound
        binding.productName.text = productModel.name
        // These two lines undo the dimming and the replacement block that the replaced style
        // applies, so a recycled row does not keep them.
        binding.productLayout.alpha = 1.0f
        binding.replacingProductLayout.isVisible = false
        binding.productPrice.text = productModel.getDisplayablePrice()

        // A pending product shows the PENDING text in place of a package description and shows the
        // standby badge; every other status hides the badge.
        if (productModel.status === ProductStatuses.STAND_BY) {
            binding.productPackage.text = binding.productPackage.context.getText(
                R.string.PENDING
            )
            binding.productOnStandby.isVisible = true
        } else {
            // The unit-type choice depends on the requested quantity, the user's quantity and
            // whether a user display unit exists, and it decides how the package text is built.
            val firstUnitType = getQuantityToShowByUnitType(
                productModel.quantity,
                productModel.userQuantity,
                productModel.hasDisplayUserBuyUnit()
            )
            binding.productPackage.text = getPackageToShowByUnitType(
                binding.productPackage.context,
                productModel.`package`,
                firstUnitType,
                productModel.displayBuyUnit,
                productModel.displayUserBuyUnit
            )
            binding.productOnStandby.isVisible = false
        }

        // The same placeholder drawable is given for both the loading state and the error state.
        ImageLoader.with(itemView.context)
            .load(productModel.imgUrl)
            .placeholder(R.drawable.image_placeholder)
            .error(R.drawable.image_placeholder)
            .fitCenter()
            .centerInside()
            .into(binding.productImage)
        // This line is hidden by default; only the partially found and exceeded styles show it
        // again.
        binding.productXOfYFound.isVisible = false
        // This runs after all common fields are set, so the status-specific text and colors take
        // precedence.
        setAppearanceByStatus(productModel, quantity, quantityFound)
        // The listener is replaced on every bind and captures this productModel, so a recycled row
        // reports the product it currently shows.
        binding.containerProductItem.setOnClickListener {
            onClick(productModel)
        }
    }

    /**
     * Called with the bound product whenever the row container is tapped.
     */
    abstract fun onClick(productModel: ProductModel)

    private fun setAppearanceByStatus(
        productModel: ProductModel,
        quantity: String?,
        quantityFound: String?
    ) {
        // STAND_BY shows the FOUND label and NOT_FOUND shows the PENDING label; any status not
        // listed falls back to the not-found style.
        when (productModel.status) {
            ProductStatuses.REPLACED -> {
                setOnReplacedAppearance(quantity, productModel)
                setOnReplacedAdditionalAppearance()
            }
            ProductStatuses.REFUNDED -> setOnRefundedAppearance(quantity)
            ProductStatuses.FOUND -> setOnFoundAppearance()
            ProductStatuses.PARTIALLY_FOUND -> setOnPartiallyFoundAppearance(
                quantityFound, quantity
            )
            ProductStatuses.NOT_FOUND -> setOnNotFoundAppearance()
            ProductStatuses.STAND_BY -> setOnStandByAppearance()
            ProductStatuses.FOUND_EXCEEDED -> setFoundExceededAppearance(
                quantityFound, quantity
            )
            ProductStatuses.REVIEW -> setOnReviewAppearance()
            else -> setOnNotFoundAppearance()
        }
    }

    /**
     * Dims the ordered product and, when a replacement exists, fills the replacement block and
     * overwrites the quantity, buy unit and price fields with the replacement's values.
     */
    private fun setOnReplacedAppearance(
        quantity: String?,
        productModel: ProductModel
    ) {
        binding.productStatus.text =
            itemView.context.getString(R.string.REPLACED_BY).uppercase(Locale.getDefault())
        binding.productStatus.setTextColor(Color.WHITE)
        binding.productStatus.background =
            itemView.context.resources.getDrawable(R.drawable.replaced_products_text_background)
        // The requested quantity stays shown when there is no replacing product, or when its unit
        // type is neither COUNTABLE nor MEASURABLE.
        binding.productQuantity.text = quantity
        binding.productLayout.alpha = 0.3f

        if (productModel.hasReplacingProduct()) {
            binding.replacingProductLayout.isVisible = true
            binding.replacingProductName.text = productModel.replacingProductName
            // Other unit types skip this step and keep the requested quantity set above.
            when (productModel.replacingProductDisplayBuyUnit.type) {
                UnitType.COUNTABLE -> binding.productQuantity.text =
                    Utils.getQuantityFormatByUnitType(
                        productModel.replacingProductDisplayBuyUnit.type,
                        itemView.context
                    ).format(productModel.replacingProductQuantityFound)
                UnitType.MEASURABLE -> binding.productQuantity.text =
                    Utils.getQuantityFormatByUnitType(
                        productModel.replacingProductDisplayBuyUnit.type,
                        itemView.context
                    ).format(productModel.replacingProductQuantityFound)

                else -> {
                }
            }
            binding.productBuyUnit.text =
                Utils.getDisplayBuyUnitFormat(productModel.replacingProductDisplayBuyUnit)
            binding.productPrice.text =
                productModel.getReplacingProductShopperPrice(itemView.context)

            ImageLoader.with(itemView.context)
                .load(productModel.replacingProductImageUrl)
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_placeholder)
                .fitCenter()
                .centerInside()
                .into(binding.replacingProductImage)

            // The same flag feeds both the unit helper and the quantity-type choice below.
            val hasReplacingProductBuyUnit = productModel.replacingProductHasUserBuyUnit()

            getDisplaySupportedUnitToShow(
                productModel.replacingProductDisplayBuyUnit,
                productModel.replacingProductDisplayUserBuyUnit,
                hasReplacingProductBuyUnit
            )

            // Mirrors the pending logic of bind(), but reads the replacing product's status,
            // quantities and package.
            if (productModel.replacingProductStatus === ProductStatuses.STAND_BY) {
                binding.replacingProductPackage.text = binding.productPackage.context.getText(
                    R.string.PENDING
                )
                binding.replacementOnStandby.isVisible = true
            } else {
                val firstUnitType = getQuantityToShowByUnitType(
                    productModel.replacingProductQuantityFound,
                    productModel.replacingProductUserQuantity,
                    hasReplacingProductBuyUnit
                )
                binding.replacingProductPackage.text = getPackageToShowByUnitType(
                    binding.replacingProductPackage.context,
                    productModel.replacingProductPackage,
                    firstUnitType,
                    productModel.replacingProductDisplayBuyUnit,
                    productModel.replacingProductDisplayUserBuyUnit
                )
                binding.replacementOnStandby.isVisible = false
            }
        }
    }

    /**
     * Called right after setOnReplacedAppearance, so an implementation can further change a
     * replaced row once the shared styling is in place.
     */
    abstract fun setOnReplacedAdditionalAppearance()

    /**
     * Besides the status label, this sets the header category text; only this style and the found
     * style write that header. It shows the requested quantity instead of the found one.
     */
    private fun setOnRefundedAppearance(quantity: String?) {
        binding.itemHeader.productCategory.text =
            itemView.context.getString(R.string.REFUNDED).uppercase(Locale.getDefault())
        binding.productStatus.text =
            itemView.context.getString(R.string.REFUNDED).uppercase(Locale.getDefault())
        binding.productStatus.setTextColor(Color.WHITE)
        binding.productStatus.background =
            itemView.context.resources.getDrawable(R.drawable.refunded_products_text_background)
        binding.productQuantity.text = quantity
    }

    private fun setOnFoundAppearance() {
        binding.itemHeader.productCategory.text =
            itemView.context.getString(R.string.FOUND).uppercase(Locale.getDefault())
        binding.productStatus.text =
            itemView.context.getString(R.string.FOUND).uppercase(Locale.getDefault())
        binding.productStatus.setTextColor(Color.WHITE)
        binding.productStatus.background =
            itemView.context.resources.getDrawable(R.drawable.found_products_text_background)
    }

    /**
     * Shows an EXCEEDED label plus a line built from X_OF_Y_FOUND, uppercased. The found amount is
     * the first format argument and the requested amount is the second; for example, found "3" and
     * requested "2" are passed in that order.
     */
    private fun setFoundExceededAppearance(
        quantityFound: String?,
        quantity: String?
    ) {
        binding.productStatus.text =
            itemView.context.getString(R.string.EXCEEDED).uppercase(Locale.getDefault())
        binding.productStatus.setTextColor(Color.WHITE)
        binding.productStatus.background =
            itemView.context.resources.getDrawable(R.drawable.replaced_products_text_background)
        binding.productXOfYFound.isVisible = true
        binding.productXOfYFound.text =
            String.format(
                itemView.context.getString(R.string.X_OF_Y_FOUND),
                quantityFound,
                quantity
            ).uppercase(Locale.getDefault())
    }

    /**
     * Uses the same label and background as the found style; the pending hint comes from the
     * package text and the badge set in bind().
     */
    private fun setOnStandByAppearance() {
        binding.productStatus.text =
            itemView.context.getString(R.string.FOUND).uppercase(Locale.getDefault())
        binding.productStatus.setTextColor(Color.WHITE)
        binding.productStatus.background =
            itemView.context.resources.getDrawable(R.drawable.found_products_text_background)
    }

    /**
     * Unlike most labels, which are white, the text color here comes from the partial_text_color
     * resource. The X-of-Y line uses the same argument order as the exceeded style.
     */
    private fun setOnPartiallyFoundAppearance(
        quantityFound: String?,
        quantity: String?
    ) {
        val color = itemView.context.resources.getColor(R.color.partial_text_color)
        val backGround =
            itemView.context.resources.getDrawable(R.drawable.partially_found_products_text_background)
        val text: String =
            itemView.context.getString(R.string.PARTIAL).uppercase(Locale.getDefault())
        binding.productStatus.text = text
        binding.productStatus.setTextColor(color)
        binding.productStatus.background = backGround
        binding.productXOfYFound.isVisible = true
        binding.productXOfYFound.text =
            String.format(
                itemView.context.getString(R.string.X_OF_Y_FOUND),
                quantityFound,
                quantity
            ).uppercase(Locale.getDefault())
    }

    /**
     * Also serves as the fallback for unknown statuses, showing the PENDING label on the replaced
     * background.
     */
    private fun setOnNotFoundAppearance() {
        binding.productStatus.text =
            itemView.context.getString(R.string.PENDING).uppercase(Locale.getDefault())
        binding.productStatus.setTextColor(Color.WHITE)
        binding.productStatus.background =
            itemView.context.resources.getDrawable(R.drawable.replaced_products_text_background)
    }

    /**
     * Shares the partial color and background with the partially found style, but shows no X-of-Y
     * line.
     */
    private fun setOnReviewAppearance() {
        binding.productStatus.text =
            itemView.context.getString(R.string.REVIEW).uppercase(Locale.getDefault())
        binding.productStatus.setTextColor(itemView.context.resources.getColor(R.color.partial_text_color))
        binding.productStatus.background =
            itemView.context.resources.getDrawable(R.drawable.partially_found_products_text_background)
    }
}

/**
 * For example, with a user buy unit, userQuantity 500f and quantity 1f, the row formats 500f.
 */
private fun ProductModel.getQuantityToShow(): Float = if (hasUserBuyUnit()) this.userQuantity else this.quantity

/**
 * Decides with hasDisplayUserBuyUnit(), the same check bind() uses for the package text, rather
 * than hasUserBuyUnit() as above.
 */
private fun ProductModel.getQuantityFoundToShow(): Float = if (hasDisplayUserBuyUnit()) this.userQuantityFound else this.quantityFound

/*
 * Turns a mutable list of OrderProduct into list rows, inflating an ItemProductBinding per row and
 * keeping a ViewHolder in the view's tag so recycled rows are bound again rather than inflated
 * again. getView picks or creates the holder, then ViewHolder.bind fills every field from the
 * product, or from its replacement when one is set. The two quantity formats are built once per
 * adapter and handed to each bind call. bind resets the badge, strike-through, alpha and
 * visibility on every call, so a recycled row never keeps another product's state. removeItem and
 * modifyItem change the shared list in place and then call notifyDataSetChanged so the list
 * redraws.
 */
package com.evtenix.shopper.android.adapters

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.databinding.ItemProductBinding
import com.evtenix.shopper.android.entity.responses.OrderProduct
import com.evtenix.shopper.android.enums.ProductTypes
import com.evtenix.shopper.android.enums.UnitType
import com.evtenix.shopper.android.images.ImageLoader
import com.evtenix.shopper.android.picking.itemfields.utils.getDisplayablePrice
import com.evtenix.shopper.android.ui.orders.picking.orderdetails.productlist.SupportedUnitModel
import com.evtenix.shopper.android.utils.getPackageToShowByUnitType
import com.evtenix.shopper.android.utils.Utils
import com.evtenix.shopper.commons.ProductStatuses
import java.text.DecimalFormat

class ProductStandbyAdapter(
    context: Context,
    var products: MutableList<OrderProduct>
) : BaseAdapter() {

    private val inflater = LayoutInflater.from(context)
    /**
     * Built once here and reused by every bind call for the quantity field: the integer format for
     * COUNTABLE units, the other for MEASURABLE ones.
     */
    private val integerQuantityFormat = Utils.getQuantityFormatByUnitType(UnitType.COUNTABLE, context)
    private val floatQuantityFormat = Utils.getQuantityFormatByUnitType(UnitType.MEASURABLE, context)

    override fun getCount(): Int {
        return products.size
    }

    override fun getItem(position: Int): OrderProduct {
        return products[position]
    }

    /**
     * The product's own id serves as the row id, so rows are identified by product rather than by
     * position.
     */
    override fun getItemId(position: Int): Long {
        return products[position].id
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        val holder: ViewHolder
        // A row is inflated only when no recycled view is passed in; attachToRoot is false because
        // the list attaches the returned view itself.
        if (view == null) {
            val binding =
                ItemProductBinding.inflate(inflater, parent, false)
            view = binding.root
            holder = ViewHolder(binding, binding.root.context)
            view.tag = holder
        } else {
            // The cast relies on every recycled view having come from this adapter with a
            // ViewHolder set as its tag.
            holder = view.tag as ViewHolder
        }
        val product = getItem(position)
        holder.bind(product, integerQuantityFormat, floatQuantityFormat)
        return view
    }

    fun removeItem(productId: Long) {
        // first throws NoSuchElementException when no product has this id, so callers must pass an
        // id that is in the list.
        products.first { it.id == productId }.let {
            products.remove(it)
        }
        notifyDataSetChanged()
    }

    fun modifyItem(position: Int, product: OrderProduct) {
        // The position must lie inside the list, or the set throws IndexOutOfBoundsException
        // before any notify happens.
        products[position] = product
        notifyDataSetChanged()
    }

    /**
     * Holds the row binding and a context used for strings, drawables, colours and image loading.
     */
    class ViewHolder(
        private val binding: ItemProductBinding,
        private var context: Context
    ) {
        fun bind(
            product: OrderProduct,
            integerQuantityFormat: DecimalFormat,
            floatQuantityFormat: DecimalFormat
        ) {
            // When the product has been replaced, the whole row shows the replacement instead of
            // the original.
            val orderProduct = product.replacedBy ?: product
            val displayBuyUnit: SupportedUnitModel =
                SupportedUnitModel.from(orderProduct.displayBuyUnit)
            // A user-chosen buy unit overrides the display unit for the unit label and the
            // quantity format, but the price suffix and the package text still use displayBuyUnit.
            var productBuyUnit: SupportedUnitModel = displayBuyUnit
            if (orderProduct.displayUserBuyUnit != null) {
                productBuyUnit =
                    SupportedUnitModel.from(orderProduct.displayUserBuyUnit!!)
            }
            binding.productBuyUnit.text = Utils.getDisplayBuyUnitFormat(productBuyUnit)
            // Custom products show quantityFound and all other products show userQuantity. A zero
            // value shows "..." instead of a number. For example, a userQuantity of 3 with a
            // COUNTABLE unit goes through the integer format.
            if (orderProduct.productType == ProductTypes.ORDER_CUSTOM_PRODUCT) {
                if (orderProduct.quantityFound == 0f) {
                    binding.productQuantity.text = "..."
                } else {
                    if (productBuyUnit.type == UnitType.COUNTABLE) {
                        binding.productQuantity.text =
                            integerQuantityFormat.format(orderProduct.quantityFound.toDouble())
                    } else {
                        binding.productQuantity.text =
                            floatQuantityFormat.format(orderProduct.quantityFound.toDouble())
                    }
                }
            } else {
                if (orderProduct.userQuantity == 0F) {
                    binding.productQuantity.text = "..."
                } else {
                    if (productBuyUnit.type == UnitType.COUNTABLE) {
                        binding.productQuantity.text =
                            integerQuantityFormat.format(orderProduct.userQuantity.toDouble())
                    } else {
                        binding.productQuantity.text =
                            floatQuantityFormat.format(orderProduct.userQuantity.toDouble())
                    }
                }
            }
            val productDetails = orderProduct.productDetails
            ImageLoader.with(context)
                .load(productDetails.imgUrl)
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_placeholder)
                .resize(512, 512)
                .centerInside()
                .into(binding.productImage)
            binding.productName.text = productDetails.name
            val price = getDisplayablePrice(orderProduct)
            if (price != null) {
                // Countable items show the bare price, and other units append the unit's short
                // name. For example, a price string "2.00" with short name kg becomes "2.00/kg".
                if (displayBuyUnit.type == UnitType.COUNTABLE)
                    binding.productPrice.text = price
                else
                    binding.productPrice.text = "$price/${displayBuyUnit.shortName}"
            } else {
                // A null price shows the same "..." placeholder used for an unknown quantity.
                binding.productPrice.text = "..."
            }

            // These are reset on every bind because the exceeded and partial branches below make
            // productXOfYFound visible, and a recycled row would otherwise keep that.
            binding.productLayout.alpha = 1f
            binding.replacingProductLayout.visibility = View.GONE
            binding.productXOfYFound.visibility = View.GONE
            // Quantities come from the user fields whenever the product has a user buy unit,
            // matching the unit the shopper chose.
            val quantity =
                if (orderProduct.hasUserBuyUnit())
                    orderProduct.userQuantity
                else orderProduct.quantity
            val quantityFound =
                if (orderProduct.hasUserBuyUnit())
                    orderProduct.userQuantityFound
                else orderProduct.quantityFound
            val packageStringToShow: String
            val quantityFoundToShow: String
            // The raw unit type string is compared with the enum names. Any other value leaves
            // both strings empty, so the "x of y" text would show no numbers.
            if (orderProduct.displayBuyUnit.type == UnitType.COUNTABLE.name) {
                packageStringToShow = Utils.getQuantityFormatByUnitType(UnitType.COUNTABLE, context)
                    .format(quantity.toDouble())
                quantityFoundToShow = Utils.getQuantityFormatByUnitType(UnitType.COUNTABLE, context)
                    .format(quantityFound.toDouble())
            } else if (orderProduct.displayBuyUnit.type == UnitType.MEASURABLE.name) {
                packageStringToShow = Utils.getQuantityFormatByUnitType(UnitType.MEASURABLE, context)
                    .format(quantity.toDouble())
                quantityFoundToShow = Utils.getQuantityFormatByUnitType(UnitType.MEASURABLE, context)
                    .format(quantityFound.toDouble())
            } else {
                packageStringToShow = ""
                quantityFoundToShow = ""
            }

            // The badge is cleared before the status switch, so a null status or an unhandled
            // status leaves no badge from an earlier row.
            binding.productStatus.text = ""
            binding.productStatus.background = null
            orderProduct.status?.run {
                when (this) {
                    ProductStatuses.FOUND -> {
                        setStatusAsFound(binding.productStatus)
                    }
                    ProductStatuses.FOUND_EXCEEDED -> {
                        setFoundExceeded(
                            binding.productStatus,
                            binding.productXOfYFound,
                            packageStringToShow,
                            quantityFoundToShow
                        )
                    }
                    ProductStatuses.PARTIALLY_FOUND -> {
                        setOnPartiallyFound(
                            binding.productStatus,
                            binding.productXOfYFound,
                            packageStringToShow,
                            quantityFoundToShow
                        )
                    }
                    // Standby products get the same badge as found ones; other statuses, and a
                    // null status, leave the badge cleared.
                    ProductStatuses.STAND_BY -> {
                        setStatusAsFound(binding.productStatus)
                    }
                    else -> {
                    }
                }
            }

            if (orderProduct.isStandbyReady) {
                // Setting the flags to 0 in the else branch clears every paint flag on the name,
                // not only the strike-through.
                binding.productName.paintFlags = binding.productName.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                binding.productName.paintFlags = 0
            }
            if (orderProduct.isOnStandBy) {
                // While the product is on standby, the PENDING string replaces the package and
                // quantity text.
                binding.productPackage.text = binding.productPackage.context.getText(R.string.PENDING)
            } else {
                val quantityToShow = if (orderProduct.hasUserBuyUnit())
                    orderProduct.userQuantity
                else
                    orderProduct.quantity
                // PACKAGE
                binding.productPackage.text = getPackageToShowByUnitType(binding.productPackage.context,
                    productDetails.`package`,
                    quantityToShow,
                    displayBuyUnit,
                    productBuyUnit
                )
            }
        }

        private fun setStatusAsFound(productStatus: TextView) {
            // toUpperCase with no argument uses the device's default locale.
            val foundText = context.getString(R.string.FOUND).toUpperCase()
            productStatus.text = foundText
            productStatus.setTextColor(android.graphics.Color.WHITE)
            productStatus.background =
                context.resources.getDrawable(R.drawable.found_products_text_background)
        }

        private fun setFoundExceeded(
            productStatus: TextView,
            productXOfYFound: TextView,
            quantityFormatted: String,
            quantityFoundFormatted: String
        ) {
            val exceededText = context.getString(R.string.EXCEEDED).toUpperCase()
            productStatus.text = exceededText
            productStatus.setTextColor(android.graphics.Color.WHITE)
            productStatus.background =
                context.resources.getDrawable(R.drawable.replaced_products_text_background)
            // The found quantity fills the format's first placeholder and the requested quantity
            // fills the second. For example, found "2" and requested "5" go in that order before
            // the text is uppercased.
            val xOfYFoundText = String.format(
                context.getString(R.string.X_OF_Y_FOUND),
                quantityFoundFormatted,
                quantityFormatted
            ).toUpperCase()
            productXOfYFound.visibility = View.VISIBLE
            productXOfYFound.text = xOfYFoundText
        }

        private fun setOnPartiallyFound(
            productStatus: TextView,
            productXOfYFound: TextView,
            quantityFormatted: String,
            quantityFoundFormatted: String
        ) {
            val partialText = context.getString(R.string.PARTIAL).toUpperCase()
            productStatus.text = partialText
            // Unlike the found and exceeded badges, which use white, the partial badge takes its
            // text colour from a colour resource.
            productStatus.setTextColor(context.resources.getColor(R.color.partial_text_color))
            productStatus.background =
                context.resources.getDrawable(R.drawable.partially_found_products_text_background)
            val xOfYFoundText = String.format(
                context.getString(R.string.X_OF_Y_FOUND),
                quantityFoundFormatted,
                quantityFormatted
            ).toUpperCase()
            productXOfYFound.visibility = View.VISIBLE
            productXOfYFound.text = xOfYFoundText
        }
    }
}

/*
 * Shows the products of an order in a RecyclerView, one row per ProductModel, and passes row taps
 * to an OnProductClicked callback. Each view holder loads its status labels, quantity formats,
 * text colour and badge backgrounds once when it is created. bind then fills the row from a model:
 * buy unit, quantity, image, name, price, and a status badge chosen from the product's status.
 * Rows are recycled, so bind resets the dimming and the optional sections before the status switch
 * sets them again. Partially found rows add an "x of y found" line, and replaced rows can show the
 * replacing product under a dimmed original.
 */
package com.evtenix.shopper.android.ui.calls;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.databinding.ItemProductBinding;
import com.evtenix.shopper.android.enums.ProductTypes;
import com.evtenix.shopper.android.enums.UnitType;
import com.evtenix.shopper.android.images.ImageLoader;
import com.evtenix.shopper.android.injection.Injection;
import com.evtenix.shopper.android.interfaces.OnProductClicked;
import com.evtenix.shopper.android.picking.itemfields.utils.ProductUtilsKt;
import com.evtenix.shopper.android.ui.orders.issuecategory.model.ProductModel;
import com.evtenix.shopper.android.ui.orders.picking.orderdetails.productlist.SupportedUnitModel;
import com.evtenix.shopper.android.ui.recentorderinstructions.model.AmountModel;
import com.evtenix.shopper.android.utils.CurrencyUtilsKt;
import com.evtenix.shopper.android.utils.Utils;

import java.text.DecimalFormat;
import java.util.List;

public class ProductsPendingAdapter extends RecyclerView.Adapter<ProductsPendingAdapter.ProductsPendingViewHolder> {

    private OnProductClicked onProductClicked;
    /**
     * The list passed in is stored as it is and only read, never changed, by the adapter.
     */
    private List<ProductModel> orderProductList;

    public ProductsPendingAdapter(final OnProductClicked onProductClicked, final List<ProductModel> orderProductList) {
        this.onProductClicked = onProductClicked;
        this.orderProductList = orderProductList;
    }

    @Override
    public ProductsPendingViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ProductsPendingViewHolder(ItemProductBinding.inflate(inflater));
    }

    @Override
    public void onBindViewHolder(final ProductsPendingViewHolder holder,
                                 final int position) {
        holder.bind(orderProductList.get(position), onProductClicked);
    }

    @Override
    public int getItemCount() {
        // Returns 0 whenever Utils.checkListNotEmpty rejects the list, so size() is only called on
        // a list that passed that check.
        if (Utils.checkListNotEmpty(orderProductList)) {
            return orderProductList.size();
        } else {
            return 0;
        }
    }

    static class ProductsPendingViewHolder extends RecyclerView.ViewHolder {

        private ItemProductBinding binding;
        /**
         * Number formats from Utils for countable and measurable units; bind uses them for every
         * quantity it shows, including the replacing product's.
         */
        DecimalFormat integerQuantityFormat;
        DecimalFormat floatQuantityFormat;

        /**
         * Status labels are upper-cased here once per holder, so bind can reuse them on every
         * recycle.
         */
        String pending,
                found,
                review,
                partial,
                exceeded,
                replaced,
                refunded,
                xOfYFound;

        int partialTextColor;
        /**
         * reviewBackground and partiallyFoundBackground load the same drawable, as do
         * replacedBackground and exceededBackground.
         */
        Drawable foundBackground,
                reviewBackground,
                partiallyFoundBackground,
                replacedBackground,
                refundedBackground,
                exceededBackground;

        public ProductsPendingViewHolder(ItemProductBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            integerQuantityFormat = Utils.getQuantityFormatByUnitType(UnitType.COUNTABLE,
                    itemView.getContext());
            floatQuantityFormat = Utils.getQuantityFormatByUnitType(UnitType.MEASURABLE,
                    itemView.getContext());

            pending = itemView.getContext().getString(R.string.PENDING).toUpperCase();
            found = itemView.getContext().getString(R.string.FOUND).toUpperCase();
            replaced = itemView.getContext().getString(R.string.REPLACED_BY).toUpperCase();
            refunded = itemView.getContext().getString(R.string.REFUNDED).toUpperCase();
            review = itemView.getContext().getString(R.string.REVIEW).toUpperCase();
            partial = itemView.getContext().getString(R.string.PARTIAL).toUpperCase();
            exceeded = itemView.getContext().getString(R.string.EXCEEDED).toUpperCase();
            // Kept in its resource case because bind uses it as a format string and upper-cases
            // only the formatted result.
            xOfYFound = itemView.getContext().getString(R.string.X_OF_Y_FOUND);
            partialTextColor = itemView.getContext().getResources()
                    .getColor(R.color.partial_text_color);
            foundBackground = itemView.getContext()
                    .getResources().getDrawable(R.drawable.found_products_text_background);
            reviewBackground = itemView.getContext()
                    .getResources().getDrawable(R.drawable.partially_found_products_text_background);
            partiallyFoundBackground = itemView.getContext()
                    .getResources().getDrawable(R.drawable.partially_found_products_text_background);
            replacedBackground = itemView.getContext()
                    .getResources().getDrawable(R.drawable.replaced_products_text_background);
            refundedBackground = itemView.getContext()
                    .getResources().getDrawable(R.drawable.refunded_products_text_background);
            exceededBackground = itemView.getContext()
                    .getResources().getDrawable(R.drawable.replaced_products_text_background);
        }

        public void bind(final ProductModel productModel, final OnProductClicked onProductClicked) {

            SupportedUnitModel displayBuyUnit = productModel.getDisplayBuyUnit();
            // When the model has no user buy unit, the product's own buy unit is used. This makes
            // the two variables the same reference, which the PARTIALLY_FOUND branch checks with
            // ==.
            SupportedUnitModel displayUserBuyUnit = productModel.getDisplayUserBuyUnit() == null ?
                    displayBuyUnit : productModel.getDisplayUserBuyUnit();
            binding.productBuyUnit.setText(Utils.getDisplayBuyUnitFormat(displayUserBuyUnit));

            // Set again on every bind so a recycled row reports the model it now shows, not an
            // earlier one.
            binding.containerProductItem.setOnClickListener(v -> onProductClicked.onProductClicked(productModel));

            // Custom order products show the order quantity; every other product type shows the
            // quantity in the user's unit.
            double quantity = productModel.getProductType() == ProductTypes.ORDER_CUSTOM_PRODUCT ?
                    productModel.getQuantity() : productModel.getUserQuantity();

            // A zero quantity shows "..." in place of a number.
            if (quantity == 0) {
                binding.productQuantity.setText("...");
            } else {
                // The format follows the user's unit type; only COUNTABLE and MEASURABLE set a
                // text here.
                switch (displayUserBuyUnit.getType()) {
                    case COUNTABLE:
                        binding.productQuantity.setText(integerQuantityFormat.format(quantity));
                        break;
                    case MEASURABLE:
                        binding.productQuantity.setText(floatQuantityFormat.format(quantity));
                        break;
                }
            }

            // The placeholder drawable is used both while loading and when the load fails.
            ImageLoader.with(itemView.getContext())
                    .load(productModel.getImgUrl())
                    .placeholder(R.drawable.image_placeholder)
                    .error(R.drawable.image_placeholder)
                    .fitCenter()
                    .centerInside()
                    .into(binding.productImage);

            binding.productName.setText(productModel.getName());

            AmountModel shopperPriceAmountResponse = productModel.getShopperPriceAmountResponse();

            // The shopper price is used unless its value is null; in that case the branch price is
            // formatted instead, in the default locale from Injection.
            String price = CurrencyUtilsKt.formatCurrency(shopperPriceAmountResponse.getValue() ==
                            null ? productModel.getBranchPriceAmountResponse() : shopperPriceAmountResponse,
                    Injection.getDefaultLocale());

            // Non-countable prices get a per-unit suffix from the product's buy unit, not the
            // user's. For example, a formatted price "$3.50" with short name "KG" shows
            // "$3.50/kg".
            if (displayBuyUnit.getType() == UnitType.COUNTABLE) {
                binding.productPrice.setText(price);
            } else {
                String priceWithUnit = price + "/"
                        + displayBuyUnit.getShortName().toLowerCase();
                binding.productPrice.setText(priceWithUnit);
            }

            // Reset on each bind because holders are reused. REPLACED dims the row and may show
            // the replacing section, and PARTIALLY_FOUND shows the x-of-y line. Without this reset
            // a row would keep those states after its status changed.
            binding.productLayout.setAlpha(1f);
            binding.replacingProductLayout.setVisibility(View.GONE);
            binding.productXOfYFound.setVisibility(View.GONE);

            // FOUND and STAND_BY share the found badge. NOT_FOUND shows the pending label on the
            // replaced background.
            switch (productModel.getStatus()) {
                case FOUND:
                case STAND_BY:
                    binding.productStatus.setText(found);
                    binding.productStatus.setTextColor(Color.WHITE);
                    binding.productStatus.setBackground(foundBackground);
                    break;
                case NOT_FOUND:
                    binding.productStatus.setText(pending);
                    binding.productStatus.setTextColor(Color.WHITE);
                    binding.productStatus.setBackground(replacedBackground);
                    break;
                case PARTIALLY_FOUND:
                    binding.productXOfYFound.setVisibility(View.VISIBLE);
                    float quantityFound;
                    float textQuantity;
                    String digits;
                    String formatString;

                    // Chooses the requested and found amounts and formats both with the format for
                    // the user's unit type. Unit types other than the two handled throw.
                    switch (displayUserBuyUnit.getType()) {
                        case COUNTABLE:
                            // A reference check: it holds when the model had no user buy unit, or
                            // returned the same instance, so the base quantities apply. Otherwise
                            // the user-unit quantities are used.
                            if (displayBuyUnit == displayUserBuyUnit) {
                                textQuantity = productModel.getQuantity();
                                quantityFound = productModel.getQuantityFound();
                            } else {
                                textQuantity = productModel.getUserQuantity();
                                quantityFound = productModel.getUserQuantityFound();
                            }
                            digits = integerQuantityFormat.format(textQuantity);
                            formatString = integerQuantityFormat.format(quantityFound);
                            break;
                        case MEASURABLE:
                            if (displayBuyUnit == displayUserBuyUnit) {
                                textQuantity = productModel.getQuantity();
                                quantityFound = productModel.getQuantityFound();
                            } else {
                                textQuantity = productModel.getUserQuantity();
                                quantityFound = productModel.getUserQuantityFound();
                            }
                            digits = floatQuantityFormat.format(textQuantity);
                            formatString = floatQuantityFormat.format(quantityFound);
                            break;
                        default:
                            throw new IllegalStateException("Unexpected value: " + displayUserBuyUnit.getType());
                    }

                    // Finding more than was asked turns the badge to EXCEEDED. For example, asked
                    // 2 and found 3 gives EXCEEDED in white, while found 1 gives PARTIAL in
                    // partialTextColor. The comparison uses the raw floats, not the formatted
                    // strings.
                    if (quantityFound > textQuantity) {
                        binding.productStatus.setText(exceeded);
                        binding.productStatus.setTextColor(Color.WHITE);
                        binding.productStatus.setBackground(exceededBackground);
                    } else {
                        binding.productStatus.setText(partial);
                        binding.productStatus.setTextColor(partialTextColor);
                        binding.productStatus.setBackground(partiallyFoundBackground);
                    }

                    // Arguments go found first, then requested. For 1 found of 2 countable,
                    // formatString is "1" and digits is "2". The whole result is then upper-cased.
                    String textXOfYFound = String.format(xOfYFound, formatString, digits);
                    binding.productXOfYFound.setText(textXOfYFound.toUpperCase());
                    break;
                case REVIEW:
                    binding.productStatus.setText(review);
                    binding.productStatus.setTextColor(partialTextColor);
                    binding.productStatus.setBackground(reviewBackground);
                    break;
                case REFUNDED:
                    binding.productStatus.setText(refunded);
                    binding.productStatus.setTextColor(Color.WHITE);
                    binding.productStatus.setBackground(refundedBackground);
                    break;
                case REPLACED:
                    binding.productStatus.setText(replaced);
                    binding.productStatus.setTextColor(Color.WHITE);
                    binding.productStatus.setBackground(replacedBackground);
                    // The original product is dimmed to 30% opacity so the replacing product below
                    // stands out.
                    binding.productLayout.setAlpha(0.3f);
                    binding.replacingProductLayout.setVisibility(
                            productModel.hasReplacingProduct() ? View.VISIBLE : View.GONE);

                    // Every replacing-product field is filled only inside this check. When there
                    // is no replacing product, the section stays hidden.
                    if (productModel.hasReplacingProduct()) {

                        binding.replacingProductName.setText(productModel.getReplacingProductName());

                        // A zero found quantity for the replacing product shows "...".
                        if (productModel.getReplacingProductQuantityFound() == 0) {
                            binding.replacingProductQuantity.setText("...");
                        } else if (productModel.getReplacingProductDisplayBuyUnit().getType() == UnitType.COUNTABLE) {
                            binding.replacingProductQuantity.setText(
                                    integerQuantityFormat.format(productModel.getReplacingProductQuantityFound()));
                        } else {
                            binding.replacingProductQuantity.setText(
                                    floatQuantityFormat.format(productModel.getReplacingProductQuantityFound()));
                        }

                        binding.replacingProductBuyUnit.setText(Utils
                                .getDisplayBuyUnitFormat(productModel.getReplacingProductDisplayBuyUnit()));

                        // ProductUtilsKt.getDisplayablePrice chooses the price from the replacing
                        // product's status and its shopper and branch amounts. A null result shows
                        // "...".
                        String replacingProductPriceWithUnit = ProductUtilsKt.getDisplayablePrice(
                                productModel.getReplacingProductStatus(),
                                productModel.getReplacingProductShopperPriceAmount(),
                                productModel.getReplacingProductBranchPriceAmount());

                        if (replacingProductPriceWithUnit == null) {
                            binding.replacingProductPrice.setText("...");
                        } else {
                            binding.replacingProductPrice.setText(replacingProductPriceWithUnit);
                        }
                    }
                    break;
            }
        }
    }
}

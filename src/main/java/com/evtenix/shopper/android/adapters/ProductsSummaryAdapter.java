/*
 * Renders each cursor row of order products as a list item with image, name, price, buy unit,
 * quantity and a status badge. The constructor resolves the quantity formats, the upper-cased
 * status labels and the badge drawables once. bindView passes all of them to the ViewHolder that
 * newView stored as the row view's tag. ViewHolder.bind parses the row's JSON columns with Gson
 * into unit and product models and picks which quantity columns to read by comparing unit types.
 * It then switches on the status column to style the badge and, for replaced rows, fills the
 * replacement product block.
 */
package com.evtenix.shopper.android.adapters;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.databinding.ItemProductBinding;
import com.evtenix.shopper.android.entity.responses.OrderProduct;
import com.evtenix.shopper.android.entity.responses.ProductDetails;
import com.evtenix.shopper.android.enums.UnitType;
import com.evtenix.shopper.android.images.ImageLoader;
import com.evtenix.shopper.android.injection.Injection;
import com.evtenix.shopper.android.picking.itemfields.utils.ProductUtilsKt;
import com.evtenix.shopper.android.ui.orders.picking.orderdetails.productlist.SupportedUnitModel;
import com.evtenix.shopper.android.ui.recentorderinstructions.model.AmountModel;
import com.evtenix.shopper.android.utils.CurrencyUtilsKt;
import com.evtenix.shopper.android.utils.DisplayUnitHelperKt;
import com.evtenix.shopper.android.utils.Utils;
import com.evtenix.shopper.commons.ProductStatuses;
import com.evtenix.shopper.commons.StringExtKt;
import com.evtenix.shopper.data.remote.response.order.SupportedUnitResponse;
import com.google.gson.Gson;

import java.text.DecimalFormat;

public class ProductsSummaryAdapter extends CursorAdapter {

    /**
     * Formats for countable and for measurable quantities; each row uses the one that matches its
     * display unit type.
     */
    private DecimalFormat integerQuantityFormat;
    private DecimalFormat floatQuantityFormat;

    /**
     * Status labels, upper-cased at construction, except xOfYFound, which is a format template
     * filled with the found and requested quantity strings and upper-cased only after formatting.
     */
    private String pending, found, replaced, refunded, review, partial, exceeded, xOfYFound;
    /**
     * Badge backgrounds; reviewBackground and partiallyFoundBackground load the same drawable
     * resource, and so do replacedBackground and exceededBackground.
     */
    private Drawable foundBackground, reviewBackground, partiallyFoundBackground,
            replacedBackground, refundedBackground, exceededBackground;
    private int partialTextColor;

    public ProductsSummaryAdapter(Context context, Cursor c) {
        // The flag makes the adapter register a content observer on the cursor, so changes to the
        // underlying data reach onContentChanged.
        super(context, c, FLAG_REGISTER_CONTENT_OBSERVER);

        integerQuantityFormat = Utils.getQuantityFormatByUnitType(UnitType.COUNTABLE, context);
        floatQuantityFormat = Utils.getQuantityFormatByUnitType(UnitType.MEASURABLE, context);

        pending = context.getString(R.string.PENDING).toUpperCase();
        found = context.getString(R.string.FOUND).toUpperCase();
        replaced = context.getString(R.string.REPLACED_BY).toUpperCase();
        refunded = context.getString(R.string.REFUNDED).toUpperCase();
        review = context.getString(R.string.REVIEW).toUpperCase();
        partial = context.getString(R.string.PARTIAL).toUpperCase();
        exceeded = context.getString(R.string.EXCEEDED).toUpperCase();
        xOfYFound = context.getString(R.string.X_OF_Y_FOUND);

        // Each drawable is loaded once here and the same instance becomes the badge background of
        // every row with that status.
        partialTextColor = context.getResources().getColor(R.color.partial_text_color);
        foundBackground = context.getResources().getDrawable(R.drawable.found_products_text_background);
        reviewBackground = context.getResources().getDrawable(R.drawable.partially_found_products_text_background);
        partiallyFoundBackground = context.getResources().getDrawable(R.drawable.partially_found_products_text_background);
        replacedBackground = context.getResources().getDrawable(R.drawable.replaced_products_text_background);
        refundedBackground = context.getResources().getDrawable(R.drawable.refunded_products_text_background);
        exceededBackground = context.getResources().getDrawable(R.drawable.replaced_products_text_background);

    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // The binding is inflated with the parent's context without attaching it, because the
        // adapter view adds the row itself. The holder is kept in the tag so bindView can reach
        // the views without looking them up again.
        ItemProductBinding binding = ItemProductBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        final View bindingRoot = binding.getRoot();
        bindingRoot.setTag(new ViewHolder(binding));
        return bindingRoot;
    }

    /**
     * Every cached format, label and drawable goes to the holder. replacedBackground is passed for
     * both replacedBackground_v2 and replacedBackground, so the holder's replacedBackground is
     * always this adapter's replaced drawable.
     */
    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        ((ViewHolder) view.getTag()).bind(cursor, integerQuantityFormat, floatQuantityFormat, pending,
                found, replaced, refunded, review, partial, exceeded, xOfYFound, partialTextColor,
                foundBackground, reviewBackground, partiallyFoundBackground, replacedBackground, replacedBackground,
                refundedBackground, exceededBackground);

    }

    /**
     * Holds the row's binding and the context of its root view, which the image loader uses.
     */
    static class ViewHolder {

        private final Context context;
        private final ItemProductBinding binding;

        public ViewHolder(ItemProductBinding binding) {
            this.binding = binding;
            context = binding.getRoot().getContext();
        }

        /**
         * Expects the cursor to be positioned on the row, with the columns display_buy_unit,
         * display_user_buy_unit, product_details, user_quantity, quantity, quantity_found,
         * user_quantity_found and status present, plus replaced_by for replaced rows.
         */
        public void bind(Cursor cursor, DecimalFormat integerQuantityFormat, DecimalFormat floatQuantityFormat,
                         String pending, String found, String replaced, String refunded, String review,
                         String partial, String exceeded, String xOfYFound, int partialTextColor,
                         Drawable foundBackground, Drawable reviewBackground, Drawable partiallyFoundBackground,
                         Drawable replacedBackground_v2, Drawable replacedBackground, Drawable refundedBackground,
                         Drawable exceededBackground) {

            // display_buy_unit holds the product's default unit as JSON. display_user_buy_unit,
            // when not null, holds the unit chosen by the user, and that becomes the display unit.
            String displayBuyUnitJson = cursor.getString(cursor.getColumnIndex("display_buy_unit"));
            // A new Gson instance is created on every bind and reused below for the product
            // details and the replacement JSON.
            Gson gson = new Gson();
            SupportedUnitResponse displayBuyUnitResponse = gson.fromJson(displayBuyUnitJson, SupportedUnitResponse.class);
            SupportedUnitModel defaultUnit = SupportedUnitModel.from(displayBuyUnitResponse);
            SupportedUnitModel displayUnit;
            if (cursor.getString(cursor.getColumnIndex("display_user_buy_unit")) == null) {
                displayUnit = defaultUnit;
            } else {
                String displayUserBuyUnitJson = cursor.getString(cursor.getColumnIndex("display_user_buy_unit"));
                SupportedUnitResponse displayUserBuyUnitResponse = gson.fromJson(displayUserBuyUnitJson, SupportedUnitResponse.class);
                displayUnit = SupportedUnitModel.from(displayUserBuyUnitResponse);
            }
            // The unit label shows the display unit's short name with toCapitalize applied.
            binding.productBuyUnit.setText(StringExtKt.toCapitalize(displayUnit.getShortName()));

            String productDetailsString = cursor.getString(cursor.getColumnIndex("product_details"));

            ProductDetails productDetails = gson.fromJson(productDetailsString, ProductDetails.class);

            // The image is resized to 512 by 512 and fitted inside without cropping; the
            // placeholder shows while it loads and if loading fails.
            ImageLoader.with(context)
                    .load(productDetails.getImgUrl())
                    .placeholder(R.drawable.image_placeholder)
                    .error(R.drawable.image_placeholder)
                    .resize(512, 512)
                    .centerInside()
                    .into(binding.productImage);

            binding.productName.setText(productDetails.getName());
            // OrderProduct is built from the same cursor row. It supplies the displayable price
            // and the hasUserBuyUnit flag used for the package text.
            OrderProduct product = OrderProduct.createProductFromCursor(cursor);
            binding.productPrice.setText(ProductUtilsKt.getDisplayablePrice(product));

            String statusText;

            // Reset state left over from a previously bound row
            binding.productLayout.setAlpha(1);

            // The replacement block and the X-of-Y line start hidden. Only the REPLACED,
            // PARTIALLY_FOUND and exceeded FOUND branches show them, so a recycled row does not
            // carry them over.
            binding.replacingProductLayout.setVisibility(View.GONE);
            binding.productXOfYFound.setVisibility(View.GONE);

            float userQuantity = cursor.getFloat(cursor.getColumnIndex("user_quantity"));
            float quantity;
            float quantityFound;

            // When the display unit has the same type as the default unit, the base quantity
            // columns are read. Otherwise the user_ columns hold the quantities in the user's
            // unit. For example, a countable default with a measurable display unit reads
            // user_quantity and user_quantity_found.
            if (defaultUnit.getType() == displayUnit.getType()) {
                quantity = cursor.getFloat(cursor.getColumnIndex("quantity"));
                quantityFound = cursor.getFloat(cursor.getColumnIndex("quantity_found"));
            } else {
                quantity = cursor.getFloat(cursor.getColumnIndex("user_quantity"));
                quantityFound = cursor.getFloat(cursor.getColumnIndex("user_quantity_found"));
            }

            String quantityString;
            String quantityFoundString;

            // The quantities are now expressed in the display unit, so that unit's type chooses
            // the integer or the decimal format.
            if (displayUnit.getType() == UnitType.COUNTABLE) {

                quantityString = integerQuantityFormat.format(quantity);
                quantityFoundString = integerQuantityFormat.format(quantityFound);
            } else {

                quantityString = floatQuantityFormat.format(quantity);
                quantityFoundString = floatQuantityFormat.format(quantityFound);
            }

            // The row shows the found quantity by default; the REPLACED and REFUNDED branches
            // overwrite it with the requested quantity.
            binding.productQuantity.setText(quantityFoundString);
            // The package text uses user_quantity whenever the product has a user buy unit,
            // independent of the unit-type comparison above.
            float productQuantity = (product.hasUserBuyUnit()) ? userQuantity : quantity;
            binding.productPackage.setText(DisplayUnitHelperKt.getPackageToShowByUnitType(
                    binding.productPackage.getContext(),
                    productDetails.getPackage(),
                    productQuantity,
                    defaultUnit,
                    displayUnit));

            // valueOf throws IllegalArgumentException when the status string is not the name of a
            // ProductStatuses constant, and NullPointerException when the status is null.
            switch (ProductStatuses.valueOf(cursor.getString(cursor.getColumnIndex("status")))) {

                // Besides the badge, REVIEW also writes its label into the item header category.
                case REVIEW:
                    statusText = review;
                    binding.itemHeader.productCategory.setText(statusText);
                    binding.productStatus.setText(statusText);
                    binding.productStatus.setTextColor(partialTextColor);
                    binding.productStatus.setBackground(reviewBackground);
                    break;
                // NOT_FOUND is shown with the pending label on the replaced background. Unlike the
                // other handled statuses, it leaves the header category text unchanged.
                case NOT_FOUND:
                    statusText = pending;
                    binding.productStatus.setText(statusText);
                    binding.productStatus.setTextColor(Color.WHITE);
                    binding.productStatus.setBackground(replacedBackground);
                    break;
                case REPLACED:

                    statusText = replaced;
                    binding.itemHeader.productCategory.setText(statusText);
                    binding.productStatus.setText(statusText);
                    binding.productStatus.setTextColor(Color.WHITE);
                    binding.productStatus.setBackground(replacedBackground);
                    binding.productQuantity.setText(quantityString);

                    // Dims the original product to 30% opacity under the visible replacement
                    // block; the reset before the switch restores full opacity for other statuses.
                    binding.productLayout.setAlpha(0.3f);

                    binding.replacingProductLayout.setVisibility(View.VISIBLE);

                    // replaced_by holds the replacement product as OrderProduct JSON; the
                    // replacement views are filled only when that text is non-empty and parses to
                    // a non-null object.
                    if (Utils.checkStringNotNullOrEmpty(cursor.getString(cursor.getColumnIndex("replaced_by")))) {

                        String replacedBy = cursor.getString(cursor.getColumnIndex("replaced_by"));

                        OrderProduct replacementProduct = gson.fromJson(replacedBy, OrderProduct.class);
                        if (replacementProduct != null) {

                            ImageLoader.with(context)
                                    .load(replacementProduct.getProductDetails().getImgUrl())
                                    .placeholder(R.drawable.image_placeholder)
                                    .error(R.drawable.image_placeholder)
                                    .resize(512, 512)
                                    .centerInside()
                                    .into(binding.replacingProductImage);
                            binding.replacingProductName.setText(replacementProduct.getProductDetails().getName());
                            // The replacement's default unit comes from getDisplayBuyUnit; its
                            // display unit switches to the user buy unit only when one is present.
                            SupportedUnitModel defaultReplaced = SupportedUnitModel.from(replacementProduct.getDisplayBuyUnit());
                            SupportedUnitModel displayReplaced = defaultReplaced;
                            if (replacementProduct.getDisplayUserBuyUnit() != null) {
                                displayReplaced = SupportedUnitModel.from(replacementProduct.getDisplayUserBuyUnit());
                            }

                            // The replacement quantity is always getQuantityFound, formatted by
                            // its default unit type rather than by its display unit.
                            if (defaultReplaced.getType() == UnitType.COUNTABLE) {
                                binding.replacingProductQuantity.setText(integerQuantityFormat.format(replacementProduct.getQuantityFound()));
                            } else {
                                binding.replacingProductQuantity.setText(floatQuantityFormat.format(replacementProduct.getQuantityFound()));
                            }

                            binding.replacingProductBuyUnit.setText(Utils.getDisplayBuyUnitFormat(defaultReplaced));
                            // The price comes from the shopper price amount and is formatted in
                            // the injected default locale.
                            binding.replacingProductPrice.setText(CurrencyUtilsKt.formatCurrency(
                                    AmountModel.Mapper.from(replacementProduct.getShopperPriceAmountResponse()), Injection.getDefaultLocale()));
                            // As for the main product, the package text uses the found quantity in
                            // the user unit only when the replacement has a user buy unit.
                            float replacementProductQuantity = (replacementProduct.hasUserBuyUnit()) ? replacementProduct.getUserQuantityFound() : replacementProduct.getQuantityFound();
                            binding.replacingProductPackage.setText(DisplayUnitHelperKt.getPackageToShowByUnitType(
                                    binding.productPackage.getContext(),
                                    replacementProduct.getProductDetails().getPackage(),
                                    replacementProductQuantity,
                                    defaultReplaced,
                                    displayReplaced));
                        }
                    }

                    break;
                case REFUNDED:

                    statusText = refunded;
                    binding.itemHeader.productCategory.setText(statusText);
                    binding.productStatus.setText(statusText);
                    binding.productStatus.setTextColor(Color.WHITE);
                    binding.productStatus.setBackground(refundedBackground);
                    // Refunded rows show the requested quantity instead of the found one.
                    binding.productQuantity.setText(quantityString);
                    break;
                case PARTIALLY_FOUND: {

                    statusText = partial;
                    binding.itemHeader.productCategory.setText(statusText);
                    binding.productStatus.setText(statusText);
                    binding.productStatus.setTextColor(partialTextColor);
                    binding.productStatus.setBackground(partiallyFoundBackground);
                    binding.productXOfYFound.setVisibility(View.VISIBLE);

                    if (quantityFound <= quantity) {
                        statusText = partial;
                        binding.productStatus.setText(statusText);
                        binding.productStatus.setTextColor(partialTextColor);
                        binding.productStatus.setBackground(partiallyFoundBackground);

                    }

                    // The template receives the found quantity first and the requested one second.
                    // For example, 2 found of 3 fills in the formatted strings for 2 and 3, and
                    // the result is then upper-cased.
                    String result = String.format(xOfYFound, quantityFoundString, quantityString).toUpperCase();
                    binding.productXOfYFound.setText(result);
                    break;
                }
                case FOUND:
                    // A FOUND row whose found quantity exceeds the requested one, for example 5 of
                    // 3, is shown as exceeded with the X-of-Y line. Otherwise it is shown as
                    // found. Both branches then set the text color to white.
                    if (quantityFound > quantity) {
                        statusText = exceeded;
                        binding.itemHeader.productCategory.setText(statusText);
                        binding.productStatus.setText(statusText);
                        binding.productXOfYFound.setVisibility(View.VISIBLE);

                    String result = String.format(xOfYFound, quantityFoundString, quantityString).toUpperCase();
                    binding.productXOfYFound.setText(result);
                    binding.productStatus.setBackground(exceededBackground);
                    } else {
                        statusText = found;
                        binding.itemHeader.productCategory.setText(statusText);
                        binding.productStatus.setText(statusText);
                    binding.productStatus.setBackground(foundBackground);
                }
                    binding.productStatus.setTextColor(Color.WHITE);

                    break;
            }

        }
    }
}

/*
 * Writes the products of one order into the local product table. Each OrderProduct becomes a
 * ContentValues row. Its status is first resolved against its found status, money amounts are
 * split into value and currency, nested objects are stored as Gson JSON, and the row is tied to
 * the order given at construction. Every row goes straight to insert with no lookup first. When
 * the task is built with flushProducts true, all rows of the order are deleted first, so the list
 * is replaced rather than merged, and the listener is called on the main thread when done.
 */
package com.evtenix.shopper.android.asynctasks;

import android.content.ContentValues;
import android.os.AsyncTask;

import com.evtenix.shopper.android.entity.responses.OrderProduct;
import com.evtenix.shopper.android.entity.responses.ProductDetails;
import com.evtenix.shopper.android.injection.ContentResolverWrapper;
import com.evtenix.shopper.android.interfaces.OnAsyncTaskFinished;
import com.evtenix.shopper.android.sql.Product;
import com.evtenix.shopper.android.utils.OrderLogger;
import com.evtenix.shopper.commons.ProductStatuses;
import com.evtenix.shopper.commons.ProductStatusesKt;
import com.google.gson.Gson;

public class ProductsInsertUpdateTask extends AsyncTask<OrderProduct, Void, Void> {

    private String orderId;
    private OnAsyncTaskFinished listener;
    private ContentResolverWrapper contentResolverWrapper;
    /**
     * Set only by the second constructor; the first leaves it false.
     */
    private boolean flushProducts = false;
    /**
     * Set only by the first constructor, so rows written through the flushing constructor get a
     * null order_uuid.
     */
    private String orderUuid;

    public ProductsInsertUpdateTask(ContentResolverWrapper contentResolverWrapper, String orderId, String orderUuid, OnAsyncTaskFinished listener) {
        this.contentResolverWrapper = contentResolverWrapper;
        this.orderId = orderId;
        this.orderUuid = orderUuid;
        this.listener = listener;
    }

    public ProductsInsertUpdateTask(boolean flushProducts, ContentResolverWrapper contentResolverWrapper, String orderId, OnAsyncTaskFinished listener) {
        this.contentResolverWrapper = contentResolverWrapper;
        this.orderId = orderId;
        this.listener = listener;
        this.flushProducts = flushProducts;
    }

    @Override
    protected Void doInBackground(OrderProduct... params) {

        // The whole incoming array is logged as JSON before any write.
        OrderLogger.productsRetrieved(new Gson().toJson(params));

        if (flushProducts) {
            // Deletion matches on orderId alone, removing every stored product of this order.
            contentResolverWrapper.delete(Product.CONTENT_URI, "order_id = ?", new String[]{orderId});
        }

        Gson gson = new Gson();

        for (OrderProduct product : params) {
            ContentValues values = new ContentValues();
            // The resolved status overwrites the one on the product itself, and
            // resolveIfCanNotOfferAlternative below reads this resolved value.
            product.setStatus(ProductStatusesKt.resolveFoundStatus(product.getStatus(), product.getFoundStatus()));
            values.put("status", product.getStatus().name());
            values.put("last_updated", product.getLastUpdated());
            ProductDetails productDetails = product.getProductDetails();
            // getProductDetails, getProductType and getReplaceableType are dereferenced without
            // checks, so they must be non-null.
            values.put("category", productDetails.getCategory());

            if (product.getShopperPriceAmountResponse() != null) {
                values.put("shopper_price", product.getShopperPriceAmountResponse().getValue());
                values.put("shopper_price_currency", product.getShopperPriceAmountResponse().getCurrencyCode());
            }

            if (product.getBranchPriceAmountResponse() != null) {
                values.put("branch_price", product.getBranchPriceAmountResponse().getValue());
                values.put("branch_price_currency", product.getBranchPriceAmountResponse().getCurrencyCode());
            }

            values.put("product_type", product.getProductType().name());
            values.put("quantity_found", product.getQuantityFound());
            values.put("user_quantity_found", product.getUserQuantityFound());
            values.put("quantity", product.getQuantity());
            values.put("user_quantity", product.getUserQuantity());
            values.put("display_buy_unit", new Gson().toJson(product.getDisplayBuyUnit()));
            if (product.getDisplayUserBuyUnit() != null) {
                values.put("display_user_buy_unit", new Gson().toJson(product.getDisplayUserBuyUnit()));
            } else {
                // When there is no user buy unit, the column holds SQL NULL, not the JSON text
                // "null".
                values.putNull("display_user_buy_unit");
            }
            values.put("unit_conversion_rate", product.getUnitConversionRate());
            values.put("replaceable_type", product.getReplaceableType().name());
            values.put("created_by", product.getRequester());
            values.put("have_alternatives", resolveIfCanNotOfferAlternative(product));
            values.put("alternatives_count", product.getAlternativesCount());
            if (product.getReplacedBy() != null) {
                values.put("replaced_by", gson.toJson(product.getReplacedBy()));
            } else {
                // A missing replacement is stored as an empty string, not as null.
                values.put("replaced_by", "");
            }
            values.put("product_details", gson.toJson(productDetails));
            values.put("_id", product.getId());
            // Uses the server id as text when it is positive, and otherwise the product's local
            // identifier. For example, id 57 gives "57", while id 0 gives getLocalIdentifier().
            values.put("local_id", product.getId() > 0 ? String.valueOf(product.getId()) : product.getLocalIdentifier());
            values.put("order_id", orderId);
            values.put("order_uuid", orderUuid);
            if (product.getSaleRestriction() != null) {
                values.put("sale_restriction", product.getSaleRestriction());
            }
            // This is a plain insert, so how an existing _id is handled is left to the provider.
            contentResolverWrapper.insert(Product.CONTENT_URI, values);
        }
        return null;
    }

    /**
     * Returns a three-way value as text. It gives "" when the flag is null or the resolved status
     * is STAND_BY, compared by enum name, and otherwise "true" or "false".
     */
    private String resolveIfCanNotOfferAlternative(OrderProduct product) {
        if (product.isHaveAlternatives() == null || product.getStatus().name().equals(ProductStatuses.STAND_BY.name())) {
            return "";
        } else {
            return product.isHaveAlternatives() ? "true" : "false";
        }
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        if (listener != null) {
            listener.onFinished();
        }
    }
}

/*
 * Subscribes on the bus to RequestFinishedEvent and merges the server response of product add and
 * replace actions into the locally stored product. Both handlers take the first resource
 * identifier as the product's local_id and query the Product content provider for that row. They
 * rebuild an OrderProduct from the cursor, copy the server id, image URL, product type and
 * last-updated time onto it, and pass it to ProductsInsertUpdateTask with the row's order id and
 * uuid. An empty or null cursor is only logged to Crashlytics, and every other action type is
 * ignored.
 */
package com.evtenix.shopper.android.network.synchronization;

import android.database.Cursor;

import com.evtenix.shopper.android.application.ShopperApp;
import com.evtenix.shopper.android.asynctasks.ProductsInsertUpdateTask;
import com.evtenix.shopper.android.entity.responses.OrderProduct;
import com.evtenix.shopper.android.entity.responses.ProductDetails;
import com.evtenix.shopper.android.injection.Injection;
import com.evtenix.shopper.android.sql.Product;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Subscribe;

import java.lang.reflect.Type;
import java.util.List;

class SynchronizationResultManager {

    /**
     * Gson needs this reflected type to produce a List of String, because List.class alone carries
     * no element type.
     */
    private Type resourceIdentifierListType = new TypeToken<List<String>>() {}.getType();

    @Subscribe
    public void requestFinished(RequestFinishedEvent requestFinished) {
        switch(requestFinished.actionType) {
            case ADD_PRODUCT:
                updateAddedProduct(requestFinished);
                break;

            // A replaced catalogue product and a replaced custom product take the same update
            // path.
            case REPLACE_PRODUCT:
                // fallthrough
            case REPLACE_CUSTOM_PRODUCT:
                updateReplacingProduct(requestFinished);
                break;
            default:
                // do nothing
        }
    }

    private void updateReplacingProduct(RequestFinishedEvent requestFinished) {
        // data holds the server's JSON for the new product.
        OrderProduct productResponse = new Gson().fromJson(requestFinished.data, OrderProduct.class);
        // The first identifier is the local_id of the product being replaced, not of its
        // replacement.
        String productId = getResourceIdentifiers(requestFinished).get(0);
        Cursor cursor = ShopperApp.getContext().getContentResolver().query(
                Product.CONTENT_URI,
                null,
                "local_id = ?",
                new String[]{productId},
                null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                String orderId = cursor.getString(cursor.getColumnIndex("order_id"));
                String orderUuid = cursor.getString(cursor.getColumnIndex("order_uuid"));
                OrderProduct product = OrderProduct.createProductFromCursor(cursor);
                // The replacement lives inside the original product's row, so the server fields
                // are written onto this nested object and the outer product is saved again; when
                // there is no replacement, nothing is written.
                OrderProduct replacingProduct = product.getReplacedBy();

                // updates the product inside the replaces-by field
                if (replacingProduct != null) {
                    replacingProduct.setId(productResponse.getId());

                    ProductDetails productDetails = replacingProduct.getProductDetails();
                    ProductDetails responseDetails = productResponse.getProductDetails();

                    // Only the id and image URL of the details come from the server, and the other
                    // detail fields keep their local values.
                    productDetails.setId(responseDetails.getId());
                    productDetails.setImgUrl(responseDetails.getImgUrl());

                    replacingProduct.setProductDetails(productDetails);
                    replacingProduct.setProductType(productResponse.getProductType());
                    replacingProduct.setLastUpdated(productResponse.getLastUpdated());
                    // No completion callback is passed here, unlike in the add path, because the
                    // outer product keeps its own id.
                    product.setReplacedBy(replacingProduct);

                    // updates the product inside DB
                    new ProductsInsertUpdateTask(Injection.getContentResolverWrapper(), orderId, orderUuid, null).execute(product);
                }
            } else {
                FirebaseCrashlytics.getInstance().log("empty cursor query result");
            }
            // The cursor can be closed before the task runs because the product has already been
            // read out of it.
            cursor.close();
        } else {
            FirebaseCrashlytics.getInstance().log("null Cursor");
        }
    }

    private List<String> getResourceIdentifiers(RequestFinishedEvent requestFinished) {
        return new Gson().fromJson(requestFinished.resourceIdentifiers, this.resourceIdentifierListType);
    }

    private void updateAddedProduct(RequestFinishedEvent requestFinished) {
        // The first identifier is the local id under which the product was stored before the
        // server assigned its own id.
        String productId = getResourceIdentifiers(requestFinished).get(0);
        Cursor cursor = ShopperApp.getContext().getContentResolver().query(
                Product.CONTENT_URI,
                null,
                "local_id = ?",
                new String[]{productId},
                null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // updates the product id in DB
                String orderId = cursor.getString(cursor.getColumnIndex("order_id"));
                String orderUuid = cursor.getString(cursor.getColumnIndex("order_uuid"));
                OrderProduct product = OrderProduct.createProductFromCursor(cursor);

                // deserialize the response
                OrderProduct productResponse = new Gson().fromJson(requestFinished.data, OrderProduct.class);

                // update the product's details with the response's details
                ProductDetails productDetails = product.getProductDetails();
                ProductDetails responseDetails = productResponse.getProductDetails();

                // Only the id and image URL of the details are taken from the response, and the
                // other detail fields keep their local values.
                productDetails.setId(responseDetails.getId());
                productDetails.setImgUrl(responseDetails.getImgUrl());

                // update  the product with the response product
                product.setLocalIdentifier(String.valueOf(product.getId()));
                product.setId(productResponse.getId());
                product.setProductDetails(productDetails);
                product.setProductType(productResponse.getProductType());
                product.setLastUpdated(productResponse.getLastUpdated());

                // cache the product, then drop the row kept under the local id, since rows are keyed by id
                new ProductsInsertUpdateTask(Injection.getContentResolverWrapper(), orderId, orderUuid, () ->
                        ShopperApp.getContext().getContentResolver().delete(Product.CONTENT_URI, "local_id = ?", new String[]{productId})).execute(product);
            } else {
                FirebaseCrashlytics.getInstance().log("empty cursor query result");
            }
            // The cursor can be closed before the task runs because the product has already been
            // read out of it.
            cursor.close();
        } else {
            FirebaseCrashlytics.getInstance().log("null Cursor");
        }
    }
}

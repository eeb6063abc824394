/*
 * Refreshes existing Order rows from API order details. For each OrderDetails it builds values
 * with bags, order bags and the optional total field as Gson JSON, plus picking status, delivery
 * status and currency code. It then updates the row with the matching id. Rows are only updated,
 * never inserted, so an order with no local row is skipped. The listener is called on the main
 * thread once all are processed.
 */
package com.evtenix.shopper.android.asynctasks;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.AsyncTask;

import com.evtenix.shopper.android.injection.ContentResolverWrapper;
import com.evtenix.shopper.android.interfaces.OnAsyncTaskFinished;
import com.evtenix.shopper.android.network.responses.OldOrder;
import com.evtenix.shopper.android.network.responses.OrderDetails;
import com.evtenix.shopper.android.sql.Order;
import com.evtenix.shopper.android.utils.Utils;
import com.google.gson.Gson;

public class OrderDetailsInsertUpdateTask extends AsyncTask<OrderDetails, Void, Void> {

    private ContentResolverWrapper contentResolverWrapper;
    private OnAsyncTaskFinished listener;

    public OrderDetailsInsertUpdateTask(ContentResolverWrapper contentResolverWrapper, OnAsyncTaskFinished listener) {
        this.contentResolverWrapper = contentResolverWrapper;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(OrderDetails... orderDetailses) {
        for (OrderDetails orderDetails : orderDetailses) {
            OldOrder apiOrder = orderDetails.getOrder();
            // These columns serve only to test that the order's row exists.
            String[] requiredColumns = new String[]{
                    "id",
                    "type"
            };
            String selection = "id = ?";
            String[] selectionArgs = new String[]{String.valueOf(apiOrder.getId())};

            Cursor orderCursor = contentResolverWrapper.query(Order.CONTENT_URI, requiredColumns, selection, selectionArgs, null);

            // bags and order_bags are always written; Gson turns a null value into the text
            // "null".
            ContentValues contentValues = new ContentValues();
            // Bags Json
            contentValues.put("bags", new Gson().toJson(orderDetails.getBags()));

            // Order Bags Json
            contentValues.put("order_bags", new Gson().toJson(apiOrder.getOrderBags()));

            // Total Field Json
            if (orderDetails.getTotalField() != null) {
                // Written only when present, so a missing total field keeps the stored value.
                contentValues.put("total_field", new Gson().toJson(orderDetails.getTotalField()));
            }

            /***************************
             ** Save statuses
             ***************************/
            if (Utils.checkStringNotNullOrEmpty(apiOrder.getPickingStatus().name())) {
                // An enum constant's name is never empty, so this check passes for any non-null
                // status; a null status throws on name().
                contentValues.put("picking_status", apiOrder.getPickingStatus().name());
            }

            if (Utils.checkStringNotNullOrEmpty(apiOrder.getDeliveryStatus().name())) {
                contentValues.put("delivery_status", apiOrder.getDeliveryStatus().name());
            }

            if (Utils.checkStringNotNullOrEmpty(apiOrder.getCurrencyCode())) {
                // Written only when non-empty, so the stored currency is kept otherwise.
                contentValues.put("currency_code", apiOrder.getCurrencyCode());
            }

            // With no cursor or no matching row, the values built above are discarded.
            if (orderCursor != null) {
                if (orderCursor.moveToFirst()) {
                    // Order already exists update
                    String[] whereArguments = new String[]{
                            String.valueOf(apiOrder.getId())};
                    contentResolverWrapper.update(Order.CONTENT_URI, contentValues, "id = ? ", whereArguments);
                }
                // Closed whether or not a row was found.
                orderCursor.close();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (listener != null) {
            listener.onFinished();
        }
    }
}

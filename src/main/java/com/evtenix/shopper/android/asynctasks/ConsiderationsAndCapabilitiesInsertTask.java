/*
 * Copies an order's capabilities and considerations responses into the matching row of the local
 * Order table. It runs on a background thread and serializes each response to JSON with Gson. It
 * first queries for the row by id. It writes only when that row exists and at least one of the two
 * responses is present, so it never inserts a row. Only the first OrderDetails passed to execute
 * is read, and the listener is notified on the main thread afterwards.
 */
package com.evtenix.shopper.android.asynctasks;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.AsyncTask;

import com.evtenix.shopper.android.injection.ContentResolverWrapper;
import com.evtenix.shopper.android.interfaces.OnAsyncTaskFinished;
import com.evtenix.shopper.android.network.responses.OrderDetails;
import com.evtenix.shopper.android.sql.Order;
import com.google.gson.Gson;

public class ConsiderationsAndCapabilitiesInsertTask extends AsyncTask<OrderDetails, Void, Void> {
    private ContentResolverWrapper contentResolverWrapper;
    /**
     * Order id used twice: to check that the row exists and as the update's where argument.
     */
    private String orderId;
    private final OnAsyncTaskFinished listener;

    public ConsiderationsAndCapabilitiesInsertTask(ContentResolverWrapper contentResolverWrapper,
                                                   String orderId,
                                                   OnAsyncTaskFinished listener) {
        this.contentResolverWrapper = contentResolverWrapper;
        this.orderId = orderId;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(OrderDetails... orderDetailses) {
        // Only the first argument is used, so execute() must be given at least one OrderDetails.
        OrderDetails orderDetails = orderDetailses[0];

        if ( orderDetails == null ) {
            return null;
        }

        String[] requiredColumns = new String[] {
                "id"
        };

        String[] selectionArgs = new String[] {
                orderId
        };

        // Only the id column is requested because the cursor serves only to test that the row
        // exists.
        Cursor orderCursor = contentResolverWrapper.query(Order.CONTENT_URI, requiredColumns,
                "id = ?", selectionArgs, null);

        if (orderCursor != null) {
            if ( orderCursor.moveToFirst() ) {
                ContentValues contentValues = new ContentValues();

                if ( orderDetails.getOrder().getCapabilitiesResponse() != null ) {
                    String capabilitiesResponseJson = new Gson().toJson(orderDetails.getOrder().getCapabilitiesResponse());
                    contentValues.put("capabilities", capabilitiesResponseJson);
                }

                if ( orderDetails.getOrder().getConsiderationsResponse() != null ) {
                    String considerationsResponseJson = new Gson().toJson(orderDetails.getOrder().getConsiderationsResponse());
                    contentValues.put("considerations", considerationsResponseJson);
                }

                // Repeats both null checks so that the update runs only when contentValues holds
                // at least one column.
                if ( orderDetails.getOrder().getCapabilitiesResponse() != null
                        || orderDetails.getOrder().getConsiderationsResponse() != null) {
                    contentResolverWrapper.update(Order.CONTENT_URI,
                            contentValues,
                            "id = ?",
                            selectionArgs);
                }
            }
            // Closed whether or not a row was found; a null cursor skips both the existence check
            // and the write.
            orderCursor.close();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        // The listener is optional, and it is still called after the early return for null
        // details.
        if (listener != null) {
            listener.onFinished();
        }
    }
}

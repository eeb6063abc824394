/*
 * Copies store branch details from each OrderStoreBranchResponse into the Order row whose id was
 * given at construction. Branch, store address, logo and store name are written only when
 * non-empty, so a blank value leaves the existing column as it is. Latitude and longitude are
 * always written. Nothing is inserted, so if no row has that id the update changes nothing. The
 * listener, if any, is called on the main thread afterwards.
 */
package com.evtenix.shopper.android.asynctasks;

import android.content.ContentValues;
import android.os.AsyncTask;

import com.evtenix.shopper.android.entity.responses.OrderStoreBranchResponse;
import com.evtenix.shopper.android.injection.ContentResolverWrapper;
import com.evtenix.shopper.android.interfaces.OnAsyncTaskFinished;
import com.evtenix.shopper.android.sql.Order;
import com.evtenix.shopper.android.utils.Utils;

public class OrderBranchUpdateTask extends AsyncTask<OrderStoreBranchResponse, Void, Void> {

    private final ContentResolverWrapper contentResolverWrapper;
    private OnAsyncTaskFinished listener;
    private final String orderId;

    public OrderBranchUpdateTask(ContentResolverWrapper contentResolverWrapper, String orderId, OnAsyncTaskFinished listener) {
        this.contentResolverWrapper = contentResolverWrapper;
        this.listener = listener;
        this.orderId = orderId;
    }

    @Override
    protected Void doInBackground(OrderStoreBranchResponse... orderStoreBranchResponses) {
        // Every response updates the same row, so with several arguments the later one wins. For
        // example, two responses that both carry a branch name leave the second name stored.
        for (OrderStoreBranchResponse orderStoreBranchResponse : orderStoreBranchResponses) {
            ContentValues contentValues = new ContentValues();
            if (Utils.checkStringNotNullOrEmpty(orderStoreBranchResponse.getBranchName())) {
                contentValues.put("branch", orderStoreBranchResponse.getBranchName());
            }
            if (Utils.checkStringNotNullOrEmpty(orderStoreBranchResponse.getAddress())) {
                contentValues.put("store_address", orderStoreBranchResponse.getAddress());
            }
            if (Utils.checkStringNotNullOrEmpty(orderStoreBranchResponse.getImage())) {
                contentValues.put("logo", orderStoreBranchResponse.getImage());
            }
            // Coordinates are written unconditionally, unlike the text fields around them.
            contentValues.put("store_lat", orderStoreBranchResponse.getLatitude());
            contentValues.put("store_lng", orderStoreBranchResponse.getLongitude());

            if (Utils.checkStringNotNullOrEmpty(orderStoreBranchResponse.getStoreName())) {
                contentValues.put("store", orderStoreBranchResponse.getStoreName());
            }

            String[] selectionArgs = new String[]{String.valueOf(orderId)};
            // The update uses the same id for every response in the loop.
            contentResolverWrapper.update(Order.CONTENT_URI, contentValues, "id = ?", selectionArgs);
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

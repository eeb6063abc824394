/*
 * Deletes the receipt rows of one order that carry a given idempotency key. The order uuid comes
 * from the constructor, and the key comes from the first string passed to execute. The listener is
 * called on the main thread afterwards, including when no context or resolver was available.
 */
package com.evtenix.shopper.android.asynctasks;

import android.content.ContentResolver;
import android.content.Context;
import android.os.AsyncTask;

import com.evtenix.shopper.android.interfaces.OnAsyncTaskFinished;
import com.evtenix.shopper.android.sql.Receipt;

public class ReceiptsDeleteTask extends AsyncTask<String, Void, Void> {

    private String orderUuid;
    private OnAsyncTaskFinished listener;
    private Context context;

    public ReceiptsDeleteTask(Context context, String orderUuid, OnAsyncTaskFinished listener) {
        this.context = context;
        this.orderUuid = orderUuid;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(String... params) {
        if (context == null) {
            return null;
        }
        ContentResolver contentResolver = context.getContentResolver();
        if (contentResolver == null) {
            return null;
        }
        // Exactly the first argument is used, so at least one must be given; it is matched against
        // idempotency_key.
        String imageKey = params[0];
        String orderUuid = this.orderUuid;
        String selection = "order_uuid = ?" +
                " AND " + "idempotency_key = ?";
        String[] selectionArgs = new String[]{orderUuid, imageKey};
        // When no row matches, the delete removes nothing.
        contentResolver.delete(Receipt.CONTENT_URI, selection, selectionArgs);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Runs on the main thread after doInBackground returns, whether or not a row was deleted.
        if (listener != null) {
            listener.onFinished();
        }
    }
}

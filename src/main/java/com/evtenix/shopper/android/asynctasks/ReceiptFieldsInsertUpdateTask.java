/*
 * Stores the receipt fields of one order in the receipt fields table, keyed by their map key. Only
 * the first map passed to execute is read. For each entry a row is built from the order id, the
 * key, plain text fields and JSON for the help images, descriptor and scan source. A query on
 * order id and key then decides between update and insert, and the listener is called on the main
 * thread afterwards.
 */
package com.evtenix.shopper.android.asynctasks;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.AsyncTask;

import com.evtenix.shopper.android.injection.ContentResolverWrapper;
import com.evtenix.shopper.android.interfaces.OnAsyncTaskFinished;
import com.evtenix.shopper.android.network.responses.ReceiptField;
import com.evtenix.shopper.android.sql.ReceiptFieldsTable;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class ReceiptFieldsInsertUpdateTask extends AsyncTask<HashMap<String, ReceiptField>, Void, Void> {

    private final String orderId;
    private OnAsyncTaskFinished listener;
    private ContentResolverWrapper contentResolver;

    public ReceiptFieldsInsertUpdateTask(ContentResolverWrapper contentResolver, String orderId, OnAsyncTaskFinished listener) {
        this.contentResolver = contentResolver;
        this.orderId = orderId;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(HashMap<String, ReceiptField>... params) {

        // With a null resolver nothing is written, but the listener is still called.
        if (contentResolver == null) {
            return null;
        }
        // At least one map must be passed, and any maps after the first are ignored.
        HashMap<String, ReceiptField> receiptFields = params[0];
        final Gson gson = new Gson();
        // An empty map writes nothing.
        for (Map.Entry<String, ReceiptField> entry : receiptFields.entrySet()) {
            String key = entry.getKey();
            ReceiptField receiptField = entry.getValue();
            ContentValues values = new ContentValues();
            values.put("order_id", orderId);
            values.put("receipt_key", key);
            values.put("name", receiptField.getName());
            values.put("label", receiptField.getLabel());
            values.put("help_text", receiptField.getHelpText());
            values.put("help_images", gson.toJson(receiptField.getHelpImages()));
            values.put("descriptor", gson.toJson(receiptField.getDescriptor()));
            values.put("scan_source", gson.toJson(receiptField.getScanSource()));

            // The order id and receipt key together identify a row, so each field is stored once
            // per order.
            String selection = "order_id = ? AND receipt_key = ?";
            String[] selectionArgs = new String[]{orderId, key};
            // The null projection fetches every column, though only the presence of a row is
            // checked.
            Cursor cursor = contentResolver.query(ReceiptFieldsTable.CONTENT_URI, null, selection, selectionArgs, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    contentResolver.update(ReceiptFieldsTable.CONTENT_URI, values, selection, selectionArgs);
                } else {
                    contentResolver.insert(ReceiptFieldsTable.CONTENT_URI, values);
                }
                cursor.close();
            } else {
                // With no cursor, the presence of a row is unknown and an insert is attempted.
                contentResolver.insert(ReceiptFieldsTable.CONTENT_URI, values);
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

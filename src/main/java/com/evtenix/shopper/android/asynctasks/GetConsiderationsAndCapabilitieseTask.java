/*
 * Reads an order's stored considerations and capabilities JSON from the Order table on a
 * background thread, parses each with Gson and hands both to the listener on the main thread. The
 * parsed results are held in fields between doInBackground and onPostExecute. Either result stays
 * null when its column is null or empty, when no row matches, or when the context has been
 * collected. It reads the same two columns that ConsiderationsAndCapabilitiesInsertTask writes.
 */
package com.evtenix.shopper.android.asynctasks;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import com.evtenix.shopper.android.entity.responses.CapabilitiesResponse;
import com.evtenix.shopper.android.entity.responses.ConsiderationsResponse;
import com.evtenix.shopper.android.interfaces.OnConsiderationsAndCapabilitiesTaskFinished;
import com.evtenix.shopper.android.sql.Order;
import com.evtenix.shopper.android.utils.Utils;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;

public class GetConsiderationsAndCapabilitieseTask extends AsyncTask<Void, Void, Void> {

    private WeakReference<Context> context;
    private OnConsiderationsAndCapabilitiesTaskFinished listener;
    private String orderId;
    /**
     * Set on the background thread and read in onPostExecute; null unless its column held
     * non-empty JSON.
     */
    private ConsiderationsResponse considerationsResponse;
    private CapabilitiesResponse capabilitiesResponse;

    public GetConsiderationsAndCapabilitieseTask(Context context,
                                                 String orderId,
                                                 OnConsiderationsAndCapabilitiesTaskFinished listener) {
        this.context = new WeakReference<>(context);
        this.orderId = orderId;
        this.listener = listener;
    }
    @Override
    protected Void doInBackground(Void... voids) {
        // With the context gone, nothing is read, but the listener is still called with two nulls.
        if ( context == null || context.get() == null ) {
            return null;
        }

        ContentResolver contentResolver = context.get().getContentResolver();
        if ( contentResolver == null ) {
            return null;
        }

        String selection = "id = ?";
        String[] selectionArgs = new String[] {
                orderId
        };

        String[] requiredColumns = new String[]{
                "capabilities",
                "considerations"
        };

        Cursor cursor = contentResolver.query(Order.CONTENT_URI, requiredColumns, selection, selectionArgs, null);
        if ( cursor != null
                && cursor.moveToFirst() ) {
            // Looked up by name; both columns are in the projection, so the index resolves.
            String considerationResponse = cursor.getString(cursor.getColumnIndex("considerations"));
            if ( Utils.checkStringNotNullOrEmpty(considerationResponse) ) {
                considerationsResponse = new Gson().fromJson(considerationResponse, ConsiderationsResponse.class);
            }

            String capabilityResponse = cursor.getString(cursor.getColumnIndex("capabilities"));
            if ( Utils.checkStringNotNullOrEmpty(capabilityResponse) ) {
                capabilitiesResponse = new Gson().fromJson(capabilityResponse, CapabilitiesResponse.class);
            }

            // Closed inside this branch, after both columns have been read.
            cursor.close();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        // Both values go to the listener together, and either one may be null.
        if ( listener != null ) {
            listener.onConsiderationsAndCapabilitiesTaskFinished(considerationsResponse, capabilitiesResponse);
        }
    }
}

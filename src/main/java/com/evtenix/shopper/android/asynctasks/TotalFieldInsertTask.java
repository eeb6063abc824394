/*
 * Stores a receipt total field as JSON in the total_field column of an existing order row matched
 * by id, then notifies an optional listener on the main thread.
 */
package com.evtenix.shopper.android.asynctasks;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.AsyncTask;

import com.evtenix.shopper.android.injection.ContentResolverWrapper;
import com.evtenix.shopper.android.interfaces.OnAsyncTaskFinished;
import com.evtenix.shopper.android.network.responses.ReceiptField;
import com.evtenix.shopper.android.sql.Order;
import com.google.gson.Gson;

public class TotalFieldInsertTask extends AsyncTask<ReceiptField, Void, Void> {

  private ContentResolverWrapper contentResolverWrapper;
  private String orderId;
  private OnAsyncTaskFinished listener;

  public TotalFieldInsertTask(final ContentResolverWrapper contentResolverWrapper,
      final String orderId,
      final OnAsyncTaskFinished listener) {
    this.contentResolverWrapper = contentResolverWrapper;
    this.orderId = orderId;
    this.listener = listener;
  }

  @Override
  protected Void doInBackground(ReceiptField... params) {
    // Only the first argument is used, and execute must get at least one or params[0] throws. A
    // null first argument makes the task do nothing, though the listener is still called.
    ReceiptField totalField = params[0];
    if (totalField == null) {
      return null;
    }
    String[] projection = new String[]{"id"};
    String selection = "id = ?";
    String[] selectionArgs = {orderId};
    Cursor cursor = contentResolverWrapper.query(Order.CONTENT_URI, projection, selection, selectionArgs,
        null);
    if (cursor != null) {
      // An order that is not yet stored is left alone, because this task only updates and never
      // inserts.
      if (cursor.moveToFirst()) {
        ContentValues contentValues = new ContentValues();
        // Gson serializes the whole ReceiptField into one string column.
        contentValues.put("total_field", new Gson().toJson(totalField));
        contentResolverWrapper.update(Order.CONTENT_URI, contentValues, selection, selectionArgs);
      }
      cursor.close();
    }
    return null;
  }

  @Override
  protected void onPostExecute(Void result) {
    super.onPostExecute(result);
    if (listener != null) {
      listener.onFinished();
    }
  }
}

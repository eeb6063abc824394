/*
 * Saves the reject reasons for one sample of an order, one row per reason, through the injected
 * content resolver wrapper. doInBackground takes the reasons as varargs. For each reason it
 * queries by order, sample and reason id, then updates the match or inserts a new row. It finally
 * logs how many rows were written; there is no listener or onPostExecute override.
 */
package com.evtenix.shopper.android.asynctasks;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.evtenix.shopper.android.entity.responses.sampling.SampleRejectReasonResponse;
import com.evtenix.shopper.android.injection.ContentResolverWrapper;
import com.evtenix.shopper.android.injection.Injection;
import com.evtenix.shopper.android.sql.SampleRejectDataModel;

public class SampleRejectReasonTask extends
      AsyncTask<SampleRejectReasonResponse, Void, Void> {
   private final static String TAG = "SampleRejectReasonTask";
   /**
    * orderId and sampleId are fixed per task and written into every row, so one task covers
    * exactly one sample.
    */
   private String orderId;
   private String sampleId;

   public SampleRejectReasonTask(String orderId, String sampleId) {
      this.orderId = orderId;
      this.sampleId = sampleId;
   }

   @Override
   protected Void doInBackground(SampleRejectReasonResponse... rejectReasons) {
      ContentResolverWrapper contentResolverWrapper = Injection.getContentResolverWrapper();
      if (contentResolverWrapper == null) {
         return null;
      }

      // Adds the rows reported by update plus one for each successful insert; the total is used
      // only in the final debug log.
      int count = 0;

      for (SampleRejectReasonResponse rejectReasonModel : rejectReasons) {
         ContentValues sampleRejectContentValues = new ContentValues();
         sampleRejectContentValues.put("order_id", orderId);
         sampleRejectContentValues.put("sampling_id", sampleId);
         sampleRejectContentValues
               .put("reason", rejectReasonModel.getId());
         sampleRejectContentValues
               .put("reason_text", rejectReasonModel.getText());

         String[] projection = {
               "order_id",
               "sampling_id",
               "reason",
               "reason_text"};

         // These three columns act as the key of a reject reason: a second run with the same
         // order, sample and reason id overwrites reason_text instead of adding a row.
         String selection = "order_id = ? AND sampling_id = ? AND reason = ? ";

         // The arguments line up in order with the three placeholders in the selection.
         String[] selectionArgs = {orderId, sampleId, rejectReasonModel.getId()};

         Cursor cursor = contentResolverWrapper.query(SampleRejectDataModel.CONTENT_URI, projection,
               selection, selectionArgs, null);

         // A null cursor and an empty result both go to the insert branch.
         if (cursor != null && cursor.getCount() > 0) {
            int rowUpdated = contentResolverWrapper
                  .update(SampleRejectDataModel.CONTENT_URI, sampleRejectContentValues, selection, selectionArgs);
            // If several rows match the key, update may report more than one, and all of them are
            // added to count; zero means nothing changed and is only logged.
            if (rowUpdated > 0) {
               count = count + rowUpdated;
            } else {
               Log.w(TAG, String.format("doInBackground: An error ocurrs during update [%s, %s, %s, %s]",
                     orderId, sampleId, rejectReasonModel.getId(), rejectReasonModel.getText()));
            }
            cursor.close();
         } else {
            if (cursor != null) {
               cursor.close();
            }
            // Insert
            Uri uriInserted = contentResolverWrapper.insert(SampleRejectDataModel.CONTENT_URI, sampleRejectContentValues);
            // A null URI from insert counts as a failed insert and is only logged; the loop
            // continues with the next reason.
            if (uriInserted != null) {
               count++;
            } else {
               Log.w(TAG, String.format("doInBackground: An error ocurrs during insert [%s, %s, %s, %s]", orderId, sampleId,
                     rejectReasonModel.getId(), rejectReasonModel.getText()));
            }
         }
      }

      Log.d(TAG, String.format("doInBackground: %s rows inserted for %s %s", count, orderId, sampleId));
      return null;
   }
}

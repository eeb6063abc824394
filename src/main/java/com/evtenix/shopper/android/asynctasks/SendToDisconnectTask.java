/*
 * Tears down tracking in the background: it stops location reporting, disposes the Firebase helper
 * and ends the location service session if there is one. It then tells the listener it finished.
 */
package com.evtenix.shopper.android.asynctasks;

import android.content.ContentResolver;
import android.content.Context;
import android.os.AsyncTask;

import com.evtenix.shopper.android.gps.LocationReporter;
import com.evtenix.shopper.android.gps.LocationService;
import com.evtenix.shopper.android.interfaces.OnAsyncTaskFinished;
import com.evtenix.shopper.android.utils.FirebaseUtils;

public class SendToDisconnectTask extends AsyncTask<Void, Void, Void> {

   private Context context;
   private OnAsyncTaskFinished listener;

   public SendToDisconnectTask(Context context, OnAsyncTaskFinished listener) {
      this.context = context;
      this.listener = listener;
   }

   @Override
   protected Void doInBackground(Void... params) {
      ContentResolver contentResolver = this.context.getContentResolver();
      // If the context has no resolver, none of the teardown happens, but onPostExecute still
      // calls the listener.
      if (contentResolver == null) {
         return null;
      }

      LocationReporter.getInstance().stopTracking(context.getApplicationContext());
      FirebaseUtils.getInstance().dispose();

      // The service is fetched after stopTracking and may be null, in which case there is no
      // session to end.
      LocationService locationService = LocationReporter.getInstance().getLocationService();

      if (locationService != null) {
         locationService.endSession();
      }

      return null;
   }

   @Override
   protected void onPostExecute(Void results) {
      super.onPostExecute(results);
      // The listener is required here, because it is called without a null check.
      listener.onFinished();
   }
}

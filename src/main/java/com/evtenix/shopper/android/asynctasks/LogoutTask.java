/*
 * Ends the signed-in session on a background thread. It wipes shared preferences, idempotency
 * records and stored order issue categories, and stops location tracking. It tells Intercom and
 * the tracker about the logout, passing the disconnection type to the tracker. It then disposes
 * the Firebase helper, disconnects Pusher and removes the API token, and the listener is called on
 * the main thread.
 */
package com.evtenix.shopper.android.asynctasks;

import android.content.ContentResolver;
import android.content.Context;
import android.os.AsyncTask;

import com.evtenix.shopper.android.data.IdempotencyController;
import com.evtenix.shopper.android.gps.LocationReporter;
import com.evtenix.shopper.android.injection.Injection;
import com.evtenix.shopper.android.interfaces.OnAsyncTaskFinished;
import com.evtenix.shopper.android.tooling.IntercomInitializer;
import com.evtenix.shopper.android.utils.FirebaseUtils;
import com.evtenix.shopper.android.utils.PusherUtils;
import com.evtenix.shopper.android.utils.Utils;

public class LogoutTask extends AsyncTask<Void, Void, Void> {

    private String disconnectionType;
    private Context context;
    private OnAsyncTaskFinished listener;

    public LogoutTask(Context context, String disconnectionType, OnAsyncTaskFinished listener) {
        this.context = context;
        this.listener = listener;
        this.disconnectionType = disconnectionType;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Cleared before the resolver check, so preferences are wiped even when the remaining
        // steps are skipped.
        Utils.clearSharedPreferences(context);
        ContentResolver contentResolver = context.getContentResolver();
        if (contentResolver == null) {
            return null;
        }
        IdempotencyController.INSTANCE.removeAllRecords();
        Injection
                .getDomainModuleInjector()
                .providesDeleteOrderIssuesCategoriesUseCase()
                .executeDeleteAll(null);
        LocationReporter.getInstance().stopTracking(context.getApplicationContext());
        IntercomInitializer.INSTANCE.onLogout();
        // The disconnection type given at construction is passed only to the tracker.
        Injection.getTracker().onLogout(disconnectionType);
        FirebaseUtils.getInstance().dispose();
        PusherUtils.INSTANCE.disconnect();
        // The API token is removed last, after every other service has been told of the logout.
        Injection.provideApiTokenManager().removeApiToken();
        return null;
    }


    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Called without a null check, so callers must pass a non-null listener.
        listener.onFinished();
    }
}

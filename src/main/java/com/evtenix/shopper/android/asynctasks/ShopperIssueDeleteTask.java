/*
 * Deletes a shopper's stored issue categories in the background. It uses the same per-shopper
 * parent-category URI that ShopperIssueCategoriesInsertUpdateTask queries, logs the number of
 * deleted rows and then calls the optional listener on the main thread.
 */
package com.evtenix.shopper.android.asynctasks;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.evtenix.shopper.android.data.providers.issues.ShopperIssueCategoryProvider;
import com.evtenix.shopper.android.injection.Injection;
import com.evtenix.shopper.android.interfaces.OnAsyncTaskFinished;

public class ShopperIssueDeleteTask extends AsyncTask<Void, Void, Void> {

    private static final String TAG = "ShopperIssueDeleteTask";

    private final OnAsyncTaskFinished listener;
    private final long shopperId;

    public ShopperIssueDeleteTask(long shopperId, OnAsyncTaskFinished listener) {
        this.shopperId = shopperId;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        Uri uri = ShopperIssueCategoryProvider.getQueryParentCategoryByShopperId(String.valueOf(shopperId));
        // Unlike the insert task, this deletes without first checking for rows; which rows the URI
        // removes is decided by the provider.
        int deletedRows = Injection.getContentResolverWrapper()
                .delete(uri, null, null);
        Log.d(TAG, "doInBackground: " + deletedRows + " row " + "deleted");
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

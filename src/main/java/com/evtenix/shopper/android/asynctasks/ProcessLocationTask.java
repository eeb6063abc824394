/*
 * Sends each location given to the task to the server through RestApi.updateShopperLocation,
 * making one call per location. A successful call is ignored. A failure whose HTTP error code is
 * SHOPPER_OFFLINE stops location tracking through LocationReporter, but only if the context is
 * still reachable.
 */
package com.evtenix.shopper.android.asynctasks;

import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;

import com.evtenix.shopper.android.entity.responses.SimpleResponse;
import com.evtenix.shopper.android.gps.LocationReporter;
import com.evtenix.shopper.android.network.RestApi;
import com.evtenix.shopper.android.network.error.ErrorFactory;
import com.evtenix.shopper.android.network.error.HTTPUserErrorContainer;
import com.evtenix.shopper.android.network.error.UserErrorContainer;

import java.lang.ref.WeakReference;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ProcessLocationTask extends AsyncTask<Location, Void, Void> {


    /**
     * Held weakly so the task does not keep the context alive, which means it may be cleared
     * before the callback runs.
     */
    private WeakReference<Context> contextWeakReference;

    public ProcessLocationTask(Context context) {
        contextWeakReference = new WeakReference<>(context);
    }

    @Override
    protected Void doInBackground(Location... locations) {

        for (Location location : locations) {
            updateShopperStatus(location.getLatitude(), location.getLongitude(), location.getAccuracy(), location.getTime());
        }
        return null;
    }

    private void updateShopperStatus(double latitude, double longitude, float accuracy, long time) {
        // Two times are sent: the current clock time at sending and the time the fix was taken,
        // along with the fix's accuracy.
        RestApi.updateShopperLocation(latitude, longitude, System.currentTimeMillis(), accuracy, time,
                new Callback<SimpleResponse>() {
                    @Override
                    public void failure(RetrofitError error) {
                        UserErrorContainer container = ErrorFactory.make(error);
                        // Other error kinds and other codes cause no action.
                        if(container instanceof HTTPUserErrorContainer) {
                            if ("SHOPPER_OFFLINE".equals(((HTTPUserErrorContainer) container).getCode())) {
                                Context con = contextWeakReference.get();
                                if (con != null) {
                                    LocationReporter.getInstance().stopTracking(con);
                                }
                            }
                        }
                    }

                    @Override
                    public void success(SimpleResponse simpleResponse, Response response) {

                    }
                });
    }
}

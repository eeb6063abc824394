/*
 * Base broadcast receiver that calls locationUpdated for each broadcast with a non-null intent;
 * subclasses decide what a location update triggers.
 */
package com.evtenix.shopper.android.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class LocationUpdatedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is dropped here, so subclasses never see it.
        if (intent != null) {
            locationUpdated();
        }
    }

    public abstract void locationUpdated();
}

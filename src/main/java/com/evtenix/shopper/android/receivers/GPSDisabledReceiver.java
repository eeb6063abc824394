/*
 * Base broadcast receiver that ignores the intent's contents and turns every broadcast it gets
 * into a call to onGPSDisabled, which subclasses implement.
 */
package com.evtenix.shopper.android.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class GPSDisabledReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        onGPSDisabled();
    }

    public abstract void onGPSDisabled();
}

package com.evtenix.shopper.android.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

/**
 * Receives the connectivity change broadcast and tells whether the device is now connected or not.
 */
public abstract class ConnectivityStatusChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
            onDisconnected();
        } else {
            onConnected();
        }
    }

    public abstract void onConnected();

    public abstract void onDisconnected();
}

package com.evtenix.shopper.android.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evtenix.shopper.android.utils.Utils;

/**
 * Receives connectivity changes and tells whether the device is now connected or not.
 */
public abstract class ConnectivityStatusChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Utils.hasActiveInternetConnection(context)) {
            onConnected();
        } else {
            onDisconnected();
        }
    }

    public abstract void onConnected();

    public abstract void onDisconnected();
}

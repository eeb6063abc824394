/*
 * Base broadcast receiver that calls onLogoutReceived for every broadcast it gets, whatever the
 * intent holds; subclasses supply the handling.
 */
package com.evtenix.shopper.android.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class LogoutReceiver extends BroadcastReceiver {


    /**
     * Public, static and not final, so any code can reassign this value.
     */
    public static String TAG = ".LogoutReceiver";
    @Override
    public void onReceive(Context context, Intent intent) {
        onLogoutReceived();
    }

    public abstract void onLogoutReceived();
}

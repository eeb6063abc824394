package com.evtenix.shopper.android.bus;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

/**
 * The app's single event bus. Otto delivers on the main thread only, so events from other
 * threads go through postOnMain.
 */
public final class BusStation {

    private static final Bus bus = new Bus();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BusStation() {
    }

    public static Bus getBus() {
        return bus;
    }

    /**
     * Posts at once when called on the main thread, otherwise on the main thread's next pass.
     */
    public static void postOnMain(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            bus.post(event);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    bus.post(event);
                }
            });
        }
    }
}

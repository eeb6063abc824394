package com.evtenix.shopper.android.gps;

import android.content.Context;

/**
 * Interface of the Location Reporter.
 */

public interface Reporter {

    /**
     * May return null when no service is currently connected.
     */
    LocationService getLocationService();

    /**
     * Stops the report.
     *
     * @param context to call stop
     */
    void stopTracking(Context context);
}

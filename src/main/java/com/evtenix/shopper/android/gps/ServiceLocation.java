package com.evtenix.shopper.android.gps;

import android.location.Location;

/**
 * Controller between the FusedLocation and the Interface.
 */
public interface ServiceLocation {

    /**
     * Gets last know location of the user (can be the same as current).
     */
    Location getLastKnownLocation();

    /**
     * Get the current location of the user.
     * @param activityTag post and get uses this tag to unique identify who asked for the location.
     */
    void getCurrentLocation(String activityTag,CurrentLocationListener locationListener);

    /**
     * End the session dedicated to read the current location and does not reset an activity on going.
     */
    void endSession();
}

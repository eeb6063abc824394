package com.evtenix.shopper.android.gps;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Location request priority.
 */

@Retention(RetentionPolicy.SOURCE)
public @interface LocationRequestPriority {
    /**
     * Using more battery, locations with accuracy mostly between 25 meters and 50 meters, pretty sure changes.
     */
    int HIGH_ACCURACY = 100;

    /**
     * Using less battery, uses wifi and cell energy, will be accurate around 100 meters.
     */
    int BALANCED_POWER_ACCURACY = 102;

    /**
     * Only uses cell or network energy, accuracy up to 1,000 meters
     */
    int LOW_POWER = 104;

    /**
     * Location will be received when other app or service ask for location, really low energy.
     */
    int NO_POWER = 105;
}

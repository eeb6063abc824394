/*
 * Callback that LocationService sets on LocationController to receive each found location.
 */
package com.evtenix.shopper.android.gps

import android.location.Location

interface LocationTracker {
    fun onLocationFound(location: Location)
}

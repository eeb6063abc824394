package com.evtenix.shopper.android.gps

import android.location.Location

/**
 * Answer to one request for the current location: a fix, a fix from a mock provider, or none.
 */
interface CurrentLocationListener {
    fun onLocationFound(location: Location)
    fun onLocationFakeFound()
    fun onLocationFailed()
}

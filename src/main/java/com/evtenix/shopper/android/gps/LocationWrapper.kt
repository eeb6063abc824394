/*
 * Turns ServiceLocation's listener-based current-location request into one lambda that takes a
 * LocationEvent. Each listener callback maps to one event: a real fix becomes Found, a fake fix
 * becomes Fake, and a failure becomes Denied.
 */
package com.evtenix.shopper.android.gps

import android.location.Location

class LocationWrapper(private val serviceLocation: ServiceLocation) {

    fun checkLastGpsPosition(onLocationEvent: (LocationEvent) -> Unit) {
        serviceLocation.getCurrentLocation(null, object : CurrentLocationListener {
            override fun onLocationFound(location: Location) {
                // Only latitude, longitude and accuracy are kept, and the Location object itself
                // is not passed on.
                onLocationEvent(LocationEvent.Found(latitude = location.latitude, longitude = location.longitude, accuracy = location.accuracy))
            }

            override fun onLocationFakeFound() {
                onLocationEvent(LocationEvent.Fake)
            }

            override fun onLocationFailed() {
                // Every failure reported by the listener surfaces as Denied, so callers cannot
                // tell failure causes apart here.
                onLocationEvent(LocationEvent.Denied)
            }
        })
    }

    sealed class LocationEvent {
        data class Found(val latitude: Double, val longitude: Double, val accuracy: Float) : LocationEvent()
        object Fake : LocationEvent()
        object Denied : LocationEvent()
    }
}

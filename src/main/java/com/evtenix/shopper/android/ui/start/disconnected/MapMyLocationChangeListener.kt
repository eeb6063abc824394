/*
 * Takes the first location fix from the map, stores it on the activity and schedules the delayed
 * distance and map update.
 */
package com.evtenix.shopper.android.ui.start.disconnected

import android.location.Location
import com.google.android.gms.maps.GoogleMap

internal class MapMyLocationChangeListener(private val map: GoogleMap, private val activity: DisconnectedActivity) :
        GoogleMap.OnMyLocationChangeListener {

    override fun onMyLocationChange(location: Location) {
        // Unregistering itself first makes this one-shot, so later fixes don't repeat the update.
        map.setOnMyLocationChangeListener(null)
        activity.currentLocation = location
        activity.postDelayedUpdateDistanceAndMapView()
    }
}

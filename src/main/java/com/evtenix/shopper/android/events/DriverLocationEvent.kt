/*
 * Event carrying a driver's position as latitude and longitude doubles.
 */
package com.evtenix.shopper.android.events

class DriverLocationEvent(val locationLatitude: Double, val locationLongitude: Double)

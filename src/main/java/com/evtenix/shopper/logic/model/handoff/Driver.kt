/*
 * Holds a driver's id, names, optional profile picture URL, and latitude and longitude.
 */
package com.evtenix.shopper.logic.model.handoff

data class Driver(
    val id: String,
    val firstName: String,
    val lastName: String,
    val profilePictureUrl: String?,
    val locationLatitude: Double,
    val locationLongitude: Double
)

/*
 * Converts a hand-off network response into the OrderHandOff model, passing picking and delivery
 * status through unchanged and mapping the driver with toDriver only when one is present.
 */
package com.evtenix.shopper.logic.usecase.order

import com.evtenix.shopper.data.remote.response.handoff.DriverResponse
import com.evtenix.shopper.data.remote.response.handoff.HandOffResponse
import com.evtenix.shopper.logic.model.handoff.Driver
import com.evtenix.shopper.logic.model.order.OrderHandOff

fun HandOffResponse.toOrderHandOff(): OrderHandOff {
    return OrderHandOff(
        driverResponse?.toDriver(),
        pickingStatus,
        deliveryStatus
    )
}

fun DriverResponse.toDriver() =
    Driver(
        id,
        firstName,
        lastName,
        profilePictureUrl,
        locationLatitude,
        locationLongitude
    )

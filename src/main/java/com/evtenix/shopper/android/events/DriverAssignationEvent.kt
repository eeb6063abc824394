/*
 * Event pairing a driver response with an order delivery status value.
 */
package com.evtenix.shopper.android.events

import com.evtenix.shopper.android.enums.OrderStatuses
import com.evtenix.shopper.data.remote.response.handoff.DriverResponseEvent

class DriverAssignationEvent(val driverResponse: DriverResponseEvent, val deliveryStatus: OrderStatuses)

/*
 * Carries a driver assignment: the driver's identity under "driver" and the delivery status as an
 * OrderStatuses value.
 */
package com.evtenix.shopper.data.remote.response.handoff

import com.evtenix.shopper.android.enums.OrderStatuses
import com.google.gson.annotations.SerializedName

data class DriverAssignationResponse(
    @SerializedName("driver")
    var driverResponse: DriverResponseEvent,
    @SerializedName("delivery_status")
    var deliveryStatus: OrderStatuses
)

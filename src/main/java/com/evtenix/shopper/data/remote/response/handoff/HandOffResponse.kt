/*
 * Reports a handoff's picking and delivery statuses, with an optional driver whose record includes
 * coordinates.
 */
package com.evtenix.shopper.data.remote.response.handoff

import com.evtenix.shopper.android.enums.OrderStatuses
import com.google.gson.annotations.SerializedName

data class HandOffResponse(
    @SerializedName("driver")
    var driverResponse: DriverResponse? = null,
    @SerializedName("picking_status")
    var pickingStatus: OrderStatuses,
    @SerializedName("delivery_status")
    var deliveryStatus: OrderStatuses
)

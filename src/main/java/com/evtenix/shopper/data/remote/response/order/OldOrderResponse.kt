/*
 * Models an order as Gson maps it from JSON: picking and delivery statuses, considerations,
 * capabilities, bags, identifiers, identification needs, allowed payment methods and currency.
 * Nullable properties are the keys the code lets be absent, and var properties can be reassigned
 * after parsing.
 */
package com.evtenix.shopper.data.remote.response.order

import com.evtenix.shopper.android.entity.responses.CapabilitiesResponse
import com.evtenix.shopper.android.entity.responses.ConsiderationsResponse
import com.evtenix.shopper.android.entity.responses.OrderBag
import com.evtenix.shopper.android.enums.OrderStatuses
import com.google.gson.annotations.SerializedName

class OldOrderResponse(
        @field:SerializedName("picking_status")
        var pickingStatus: OrderStatuses,
        @field:SerializedName("delivery_status")
        var deliveryStatus: OrderStatuses,
        @field:SerializedName("considerations")
        var considerationsResponse: ConsiderationsResponse?,
        @field:SerializedName("capabilities")
        val capabilitiesResponse: CapabilitiesResponse,
        @field:SerializedName("orderbags")
        var orderBags: List<OrderBag>?,
        @field:SerializedName("id")
        var id: String,
        @field:SerializedName("uuid")
        var uuid: String,
        @field:SerializedName("requires_identification")
        var requiresIdentification: Boolean,
        @field:SerializedName("identification_reason")
        var identificationReason: String?,
        @field:SerializedName("allowed_payment_methods")
        var allowedPaymentMethods: List<String>?,
        @field:SerializedName("currency")
        var currencyCode: String?
) {
    /**
     * This property is declared outside the constructor and has no serialized name, so it is not
     * one of the mapped keys. It starts as an empty string when the object is built through its
     * constructor.
     */
    var defaultIdentificationReason:String = "";
}

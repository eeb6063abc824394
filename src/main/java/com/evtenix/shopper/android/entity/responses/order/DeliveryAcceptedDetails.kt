/*
 * Bundles the payload of an accepted delivery: the order, an optional address and customer, and a
 * list of samplings, each decoded by Gson from its own key.
 */
package com.evtenix.shopper.android.entity.responses.order

import com.evtenix.shopper.android.entity.responses.sampling.SampleResponse
import com.evtenix.shopper.data.remote.response.OrderAddressResponse
import com.google.gson.annotations.SerializedName

/**
 * The order reuses AcceptingFlowOrderEntity, the same type PickingAcceptedDetails wraps, and
 * samplings is declared non-nullable.
 */
data class DeliveryAcceptedDetails(
    @SerializedName("order")
    val acceptingFlowOrder: AcceptingFlowOrderEntity,
    @SerializedName("address")
    val address: OrderAddressResponse?,
    @SerializedName("customer")
    val customer: CustomerDeliveryEntity?,
    @SerializedName("samplings")
    val samplings: List<SampleResponse>
)

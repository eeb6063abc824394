/*
 * Wraps an accepted picking response that holds only the order under its order key.
 */
package com.evtenix.shopper.android.entity.responses.order

import com.google.gson.annotations.SerializedName

data class PickingAcceptedDetails(
    @SerializedName("order")
    val acceptingFlowOrder: AcceptingFlowOrderEntity
)

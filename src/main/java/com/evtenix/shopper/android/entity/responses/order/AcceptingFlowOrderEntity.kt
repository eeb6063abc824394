/*
 * Holds an order as Gson decodes it from JSON, with each property read from the snake_case key
 * named in its annotation.
 */
package com.evtenix.shopper.android.entity.responses.order

import com.evtenix.shopper.android.enums.OrderStatuses
import com.google.gson.annotations.SerializedName

/**
 * Only store_branch and delivery_status are declared nullable, and picking_status maps straight to
 * OrderStatuses.
 */
data class AcceptingFlowOrderEntity(
    @SerializedName("id")
    val id: Int,
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("external_id")
    val externalId: String,
    @SerializedName("picking_status")
    val pickingStatus: OrderStatuses,
    @SerializedName("store_branch")
    val storeBranch: AcceptingFlowStoreBranchEntity?,
    @SerializedName("delivery_status")
    val deliveryStatus: OrderStatuses?
)

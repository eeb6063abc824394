/*
 * Sends one required flag under the JSON key autoassign_orders.
 */
package com.evtenix.shopper.data.remote.request

import com.google.gson.annotations.SerializedName

data class TagLastOrderRequest (

    @SerializedName("autoassign_orders")
    val autoAssignOrders: Boolean
)

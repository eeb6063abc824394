/*
 * Gson model that holds only the uuid of the order linked to a commission.
 */
package com.evtenix.shopper.android.network.responses.metrics

import com.google.gson.annotations.SerializedName

class OrderCommissionResponse(
    @SerializedName("uuid") val uuid: String,
)

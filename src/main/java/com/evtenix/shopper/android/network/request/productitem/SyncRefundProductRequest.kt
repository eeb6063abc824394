/*
 * Gson request body whose updated value defaults to the formatted current time at construction.
 */
package com.evtenix.shopper.android.network.request.productitem

import com.evtenix.shopper.android.utils.Utils
import com.google.gson.annotations.SerializedName

data class SyncRefundProductRequest (
    @SerializedName("updated")
    val updated: String = Utils.getCurrentTimeFormatted()
)

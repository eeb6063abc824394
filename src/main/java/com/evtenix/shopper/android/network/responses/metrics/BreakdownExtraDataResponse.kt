/*
 * Gson-mapped holder for the multiplier text attached to a breakdown concept.
 */
package com.evtenix.shopper.android.network.responses.metrics

import com.google.gson.annotations.SerializedName

class BreakdownExtraDataResponse(
    @SerializedName("multiplier") val multiplier: String
)

/*
 * Maps one sample reject reason's JSON code and display text.
 */
package com.evtenix.shopper.data.remote.response

import com.google.gson.annotations.SerializedName

data class SampleRejectReasonResponse(
    @SerializedName("reason")
    var id: String,

    @SerializedName("reason_text")
    var text: String
)

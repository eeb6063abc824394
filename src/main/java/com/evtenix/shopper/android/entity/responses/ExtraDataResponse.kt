/*
 * Pairs display text with an icon set, both filled by Gson. iconset is nullable, while text is
 * not.
 */
package com.evtenix.shopper.android.entity.responses

import com.evtenix.shopper.data.remote.response.IconSetResponse
import com.google.gson.annotations.SerializedName

data class ExtraDataResponse(
    @SerializedName(value = "text") val text: String,
    @SerializedName(value = "iconset") val iconset: IconSetResponse?
)

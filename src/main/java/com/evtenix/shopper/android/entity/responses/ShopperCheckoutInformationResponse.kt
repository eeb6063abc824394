/*
 * Gson model for checkout information, holding a label, an icon set and a list of step entries,
 * all non-null in Kotlin.
 */
package com.evtenix.shopper.android.entity.responses

import com.evtenix.shopper.data.remote.response.IconSetResponse
import com.google.gson.annotations.SerializedName

class ShopperCheckoutInformationResponse(
        @SerializedName("label") val label: String,
        @SerializedName("iconset") val iconset: IconSetResponse,
        @SerializedName("steps_info") val stepsInfo: List<StepsInfoResponse>
)

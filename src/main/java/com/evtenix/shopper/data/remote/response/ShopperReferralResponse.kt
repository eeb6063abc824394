/*
 * Wraps the JSON "referral" object; shopperReferral stays null when it is absent.
 */
package com.evtenix.shopper.data.remote.response

import com.google.gson.annotations.SerializedName

data class ShopperReferralResponse(
    @SerializedName("referral")
    var shopperReferral: ShopperReferralContentResponse? = null
)

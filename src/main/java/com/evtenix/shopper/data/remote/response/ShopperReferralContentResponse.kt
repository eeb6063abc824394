/*
 * Gson maps a JSON object's referral_url, referral_text and referral_content keys here; any absent
 * key stays null.
 */
package com.evtenix.shopper.data.remote.response

import com.google.gson.annotations.SerializedName

data class ShopperReferralContentResponse (
    @SerializedName("referral_url")
    val referralUrl : String? = null,
    @SerializedName("referral_text")
    val referralText: String? = null,
    @SerializedName("referral_content")
    val referralContent: String? = null
)

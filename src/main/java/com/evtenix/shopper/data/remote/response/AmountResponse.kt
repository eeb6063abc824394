package com.evtenix.shopper.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * An amount of money: the value and its currency code.
 */
data class AmountResponse(
    @SerializedName("amount")
    val value: Double? = null,
    @SerializedName("currency")
    val currencyCode: String
)

/*
 * Gson-mapped rules for one input field: optional allowed choices, length bounds, number
 * formatting with separators, currency, and a required field type.
 */
package com.evtenix.shopper.data.remote.response

import com.evtenix.shopper.data.remote.response.enums.DescriptorFieldType
import com.google.gson.annotations.SerializedName

/**
 * fieldType is the only parameter without a default; decimalPlaces is the only non-nullable one
 * that has a default, 0.
 */
data class DescriptorFieldResponse(
    @SerializedName("choices")
    val choices: List<String>? = null,
    @SerializedName("min_length")
    val minLength: Int? = null,
    @SerializedName("max_length")
    val maxLength: Int? = null,
    @SerializedName("decimal_places")
    val decimalPlaces: Int = 0,
    @SerializedName("decimal_separator")
    val decimalSeparator: String? = null,
    @SerializedName("thousand_separator")
    val thousandSeparator: String? = null,
    @SerializedName("currency_symbol")
    val currencySymbol: String? = null,
    @SerializedName("currency")
    val currencyCode: String? = null,
    @SerializedName("type")
    val fieldType: DescriptorFieldType
)

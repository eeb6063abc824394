/*
 * Gson model of a breakdown concept, with its label, extras and type.
 */
package com.evtenix.shopper.android.network.responses.metrics

import com.google.gson.annotations.SerializedName

data class BreakdownItemConceptResponse(
    @SerializedName("type") private val _type: ConceptType?,
    @SerializedName("label") val label: String,
    @SerializedName("extra_data") val extras: BreakdownExtraDataResponse
) {
    /**
     * Falls back to LABEL when _type is null, for example when the JSON has no type.
     */
    val type get() = _type ?: ConceptType.LABEL
}

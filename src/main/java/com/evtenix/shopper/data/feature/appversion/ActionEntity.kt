/*
 * Holds one dialog action as Gson reads it from JSON: a title, a type string and an optional
 * value.
 */
package com.evtenix.shopper.data.feature.appversion

import com.google.gson.annotations.SerializedName

data class ActionEntity(
    @SerializedName("title") val title: String,
    @SerializedName("type") val type: String,
    @SerializedName("value") val value: String?
)

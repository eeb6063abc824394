/*
 * Gson model holding the minimum and maximum version strings from a version configuration
 * response.
 */
package com.evtenix.shopper.android.entity.responses

import com.google.gson.annotations.SerializedName

data class VersionConfig (
    @SerializedName("min_version")
    val minVersion: String,
    @SerializedName("max_version")
    val maxVersion: String,
)

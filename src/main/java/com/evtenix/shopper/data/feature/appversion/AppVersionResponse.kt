/*
 * Top-level app-version reply read by Gson; dialog is null when the JSON omits it.
 */
package com.evtenix.shopper.data.feature.appversion

import com.google.gson.annotations.SerializedName

data class AppVersionResponse(
    @SerializedName("dialog") val dialog: DialogEntity?
)

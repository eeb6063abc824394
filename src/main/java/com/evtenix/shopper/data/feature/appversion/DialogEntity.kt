/*
 * Carries a dialog's title, body text and actions, read from the dialog object inside
 * AppVersionResponse.
 */
package com.evtenix.shopper.data.feature.appversion

import com.google.gson.annotations.SerializedName

data class DialogEntity(
    @SerializedName("title") val title: String,
    @SerializedName("text") val text: String,
    @SerializedName("actions") val actions: ActionsEntity
)

/*
 * Onboarding-checking dialog content (title, body text and actions), matching the appversion
 * DialogEntity field for field but kept as its own type.
 */
package com.evtenix.shopper.data.feature.onboardingchecking

import com.google.gson.annotations.SerializedName

data class DialogEntity(
    @SerializedName("title") val title: String,
    @SerializedName("text") val text: String,
    @SerializedName("actions") val actions: ActionsEntity
)

/*
 * Same fields as the appversion ActionEntity, kept as a separate type for the onboarding-checking
 * dialog models.
 */
package com.evtenix.shopper.data.feature.onboardingchecking

import com.google.gson.annotations.SerializedName

data class ActionEntity(
    @SerializedName("title") val title: String,
    @SerializedName("type") val type: String,
    @SerializedName("value") val value: String?
)

/*
 * Wraps the pending-actions reply; dialog is null when the JSON omits it.
 */
package com.evtenix.shopper.data.feature.onboardingchecking

import com.google.gson.annotations.SerializedName

data class PendingActionsResponse(
        @SerializedName("dialog") val dialog: DialogEntity?
)

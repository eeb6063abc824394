/*
 * Pairs a dialog's required primary action with an optional secondary action, both read from the
 * same JSON actions object.
 */
package com.evtenix.shopper.data.feature.appversion

import com.google.gson.annotations.SerializedName

data class ActionsEntity(
    @SerializedName("primary") val primary: ActionEntity,
    @SerializedName("secondary") val secondary: ActionEntity?
)

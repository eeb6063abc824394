/*
 * Domain copy of an app-version ActionEntity; unlike the onboarding Action, from passes a null
 * value through unchanged instead of substituting a default.
 */
package com.evtenix.shopper.android.domain.models

import com.evtenix.shopper.data.feature.appversion.ActionEntity

data class AppVersionAction(
    val title: String,
    val type: String,
    val value: String?
) {

    companion object {
        fun from(input: ActionEntity): AppVersionAction {
            return AppVersionAction(
                title = input.title,
                type = input.type,
                value = input.value
            )
        }
    }
}

/*
 * Holds the primary and optional secondary action of an app-version dialog; from converts each
 * through AppVersionAction.from, skipping the secondary when the entity has none.
 */
package com.evtenix.shopper.android.domain.models

import com.evtenix.shopper.data.feature.appversion.ActionsEntity

data class AppVersionActions(
    val primary: AppVersionAction,
    val secondary: AppVersionAction?
) {

    companion object {
        fun from(input: ActionsEntity): AppVersionActions {
            return AppVersionActions(
                primary = AppVersionAction.from(input.primary),
                secondary = input.secondary?.let { AppVersionAction.from(it) }
            )
        }
    }
}

/*
 * Domain form of an app-version dialog's title, text and actions; from copies both strings and
 * builds the actions via AppVersionActions.from, which in turn converts each action.
 */
package com.evtenix.shopper.android.domain.models

import com.evtenix.shopper.data.feature.appversion.DialogEntity

data class AppVersionDialog(
    val title: String,
    val text: String,
    val actions: AppVersionActions
) {

    companion object {
        fun from(input: DialogEntity): AppVersionDialog {
            return AppVersionDialog(
                title = input.title,
                text = input.text,
                actions = AppVersionActions.from(input.actions)
            )
        }
    }
}

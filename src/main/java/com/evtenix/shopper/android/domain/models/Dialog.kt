/*
 * Builds a Dialog from a DialogEntity by copying its title and text and converting the entity's
 * actions through Actions.from.
 */
package com.evtenix.shopper.android.domain.models

import com.evtenix.shopper.data.feature.onboardingchecking.DialogEntity

data class Dialog(
    val title: String,
    val text: String,
    val actions: Actions
) {
    companion object {
        fun from(input: DialogEntity): Dialog {
            return Dialog(
                title = input.title,
                text = input.text,
                actions = Actions.from(input.actions)
            )
        }
    }
}

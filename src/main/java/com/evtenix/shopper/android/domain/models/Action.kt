/*
 * Domain copy of an onboarding-check ActionEntity; from copies title and type unchanged and
 * replaces a null value with an empty string.
 */
package com.evtenix.shopper.android.domain.models

import com.evtenix.shopper.data.feature.onboardingchecking.ActionEntity

data class Action(
    val title: String,
    val type: String,
    val value: String?
) {

    companion object {
        fun from(input: ActionEntity): Action {
            return Action(
                title = input.title,
                type = input.type,
                value = input.value ?: ""
            )
        }
    }
}

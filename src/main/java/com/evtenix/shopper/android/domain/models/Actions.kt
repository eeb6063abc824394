/*
 * Domain pair of onboarding-check actions built from ActionsEntity; the primary is always
 * converted, the secondary only when present, otherwise it stays null.
 */
package com.evtenix.shopper.android.domain.models

import com.evtenix.shopper.data.feature.onboardingchecking.ActionsEntity

data class Actions(
    val primary: Action,
    val secondary: Action?
) {

    companion object {
        fun from(input: ActionsEntity): Actions {
            return Actions(
                primary = Action.from(input.primary),
                secondary = input.secondary?.let { Action.from(it) }
            )
        }
    }
}

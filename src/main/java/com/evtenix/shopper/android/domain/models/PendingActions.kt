/*
 * Wraps a pending-actions response, converting its optional dialog to the domain Dialog or leaving
 * it null when absent.
 */
package com.evtenix.shopper.android.domain.models

import com.evtenix.shopper.data.feature.onboardingchecking.PendingActionsResponse

data class PendingActions(
    val dialog: Dialog?
) {
    companion object {
        fun from(input: PendingActionsResponse) = PendingActions(
            dialog = input.dialog?.let { Dialog.from(it) }
        )
    }
}

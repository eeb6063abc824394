/*
 * Wraps an optional app-version dialog; from converts the response's dialog through
 * AppVersionDialog.from when present and leaves it null otherwise.
 */
package com.evtenix.shopper.android.domain.models

import com.evtenix.shopper.data.feature.appversion.AppVersionResponse

data class AppVersion(
    val dialog: AppVersionDialog?
) {

    companion object {
        fun from(input: AppVersionResponse): AppVersion {
            return AppVersion(
                dialog = input.dialog?.let { AppVersionDialog.from(it) }
            )
        }
    }
}

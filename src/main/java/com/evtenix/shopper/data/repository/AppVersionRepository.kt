/*
 * A contract for checking an app version string, which answers with an AppVersionResponse on
 * success or a UserError on failure.
 */
package com.evtenix.shopper.data.repository

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.data.feature.appversion.AppVersionResponse

interface AppVersionRepository {
    fun getAppVersion(appVersion: String, onSuccess: (AppVersionResponse) -> Unit, onError: (UserError) -> Unit)
}

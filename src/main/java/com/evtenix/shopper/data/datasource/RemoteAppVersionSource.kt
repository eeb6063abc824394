/*
 * Declares a remote lookup that takes the app's version string and delivers either an
 * AppVersionResponse or a UserError through callbacks.
 */
package com.evtenix.shopper.data.datasource

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.data.feature.appversion.AppVersionResponse

interface RemoteAppVersionSource {
    fun getAppVersion(
        appVersion: String,
        onSuccess: (AppVersionResponse) -> Unit,
        onError: (UserError) -> Unit
    )
}

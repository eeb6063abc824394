/*
 * Forwards app version lookups to the remote source without changing them. The version string and
 * both callbacks go through as they are.
 */
package com.evtenix.shopper.data.repository.shopper

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.data.datasource.RemoteAppVersionSource
import com.evtenix.shopper.data.feature.appversion.AppVersionResponse
import com.evtenix.shopper.data.repository.AppVersionRepository

class AppVersionDataRepository(
    private val remoteDataSource: RemoteAppVersionSource
) : AppVersionRepository {

    override fun getAppVersion(
        appVersion: String,
        onSuccess: (AppVersionResponse) -> Unit,
        onError: (UserError) -> Unit
    ) {
        // The remote source alone decides whether onSuccess or onError runs, and on which thread.
        remoteDataSource.getAppVersion(appVersion, onSuccess, onError)
    }
}

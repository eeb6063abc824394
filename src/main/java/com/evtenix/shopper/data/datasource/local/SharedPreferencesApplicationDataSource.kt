/*
 * Keeps app-level flags in SharedPreferences: whether the in-app disclosure was shown, and which
 * permission requests were already answered. Each answered permission is marked by the presence of
 * a key named after that permission.
 */
package com.evtenix.shopper.data.datasource.local

import android.content.SharedPreferences
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.data.datasource.ApplicationLocalDataSource

class SharedPreferencesApplicationDataSource(
    sharedPreferences: SharedPreferences
) : ApplicationLocalDataSource, BasePreferences(sharedPreferences) {

    enum class Keys {
        INAPP_DISCLOSURE
    }

    override suspend fun hasInAppDisclosureDisplayed(): Either<*, Boolean> = Either.Right(getBoolean(Keys.INAPP_DISCLOSURE, false))

    override suspend fun setInAppDisclosureDisplayed() = save(Keys.INAPP_DISCLOSURE, true)

    /**
     * Keeps only the permissions that have no stored key, that is, the ones markPermissionAnswered
     * has not yet recorded.
     */
    override suspend fun checkForPermissionsAlreadyAnswered(permissionList: List<String>): Either<*, List<String>> = Either.Right(permissionList.filter { !sharedPref.contains(it) })

    override suspend fun markPermissionAnswered(permissionKey: String) {
        with(sharedPref.edit()) {
            this?.putString(permissionKey, permissionKey)
            this?.apply()
        }
    }
}

/*
 * Declares local storage of answered permission keys and an in-app disclosure flag, with reads
 * returned as Either results.
 */
package com.evtenix.shopper.data.datasource

import com.evtenix.shopper.commons.Either

interface ApplicationLocalDataSource {
    suspend fun markPermissionAnswered(permissionKey : String)
    suspend fun checkForPermissionsAlreadyAnswered(permissionList: List<String>) : Either<*, List<String>>
    suspend fun hasInAppDisclosureDisplayed() : Either<*, Boolean>
    suspend fun setInAppDisclosureDisplayed()
}

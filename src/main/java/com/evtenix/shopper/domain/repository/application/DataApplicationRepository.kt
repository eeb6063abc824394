/*
 * Implements ApplicationRepository by pure delegation: sendAppCapabilities goes to the remote data
 * source and all four disclosure and permission methods go to the local one, with no mapping,
 * caching or error handling added.
 */
package com.evtenix.shopper.domain.repository.application

import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.data.datasource.ApplicationDataSource
import com.evtenix.shopper.data.datasource.ApplicationLocalDataSource
import com.evtenix.shopper.domain.repository.ApplicationRepository

class DataApplicationRepository(
    private val remoteDataSource: ApplicationDataSource,
    private val localApplicationDataSource: ApplicationLocalDataSource
) : ApplicationRepository {

    /**
     * Expression body returns whatever the remote call returns, so its inferred type must stay
     * compatible with the interface's Unit.
     */
    override suspend fun sendAppCapabilities(orderUuid: String, capabilities: List<String>) =
        remoteDataSource.sendAppCapabilities(orderUuid, capabilities)

    /**
     * The Either, including its left side, reaches callers exactly as the local source produced
     * it.
     */
    override suspend fun hasInAppDisclosureDisplayed(): Either<*, Boolean> =
        localApplicationDataSource.hasInAppDisclosureDisplayed()

    override suspend fun setInAppDisclosureDisplayed() =
        localApplicationDataSource.setInAppDisclosureDisplayed()

    /**
     * Local source decides which of the given permission keys count as answered.
     */
    override suspend fun checkForPermissionsAlreadyAnswered(permissionList: List<String>): Either<*, List<String>> =
        localApplicationDataSource.checkForPermissionsAlreadyAnswered(permissionList)

    override suspend fun markPermissionAnswered(permissionKey: String) =
        localApplicationDataSource.markPermissionAnswered(permissionKey)
}

/*
 * Declares suspend operations for sending an order's capabilities and for reading and recording
 * in-app disclosure and permission-answer state, with Either results of unspecified left type.
 */
package com.evtenix.shopper.domain.repository

import com.evtenix.shopper.commons.Either

interface ApplicationRepository {

    suspend fun sendAppCapabilities(orderUuid: String, capabilities: List<String>)

    suspend fun hasInAppDisclosureDisplayed(): Either<*, Boolean>

    suspend fun setInAppDisclosureDisplayed()

    suspend fun checkForPermissionsAlreadyAnswered(permissionList: List<String>): Either<*, List<String>>

    suspend fun markPermissionAnswered(permissionKey: String)
}

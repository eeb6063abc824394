/*
 * Declares a single suspend fetch of pending actions, returning a UserErrorContainer on failure or
 * a PendingActionsResponse on success.
 */
package com.evtenix.shopper.data.datasource

import com.evtenix.shopper.android.network.error.UserErrorContainer
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.data.feature.onboardingchecking.PendingActionsResponse

interface RemotePendingActionsSource {
    suspend fun getPendingActions(): Either<UserErrorContainer, PendingActionsResponse>
}

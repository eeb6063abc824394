/*
 * A suspending contract that fetches pending actions, returning a UserErrorContainer on the left
 * or a PendingActionsResponse on the right.
 */
package com.evtenix.shopper.data.repository

import com.evtenix.shopper.android.network.error.UserErrorContainer
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.data.feature.onboardingchecking.PendingActionsResponse

interface PendingActionsRepository {

    suspend fun getPendingActions(): Either<UserErrorContainer, PendingActionsResponse>
}

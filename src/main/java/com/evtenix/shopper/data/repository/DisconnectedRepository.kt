/*
 * A suspending contract that loads on-boarding data, returning a UserErrorContainer on the left or
 * OnBoarding on the right.
 */
package com.evtenix.shopper.data.repository

import com.evtenix.shopper.android.network.error.UserErrorContainer
import com.evtenix.shopper.android.network.responses.OnBoarding
import com.evtenix.shopper.commons.Either

interface DisconnectedRepository {
    suspend fun fetchGetOnBoarding(): Either<UserErrorContainer, OnBoarding>
}

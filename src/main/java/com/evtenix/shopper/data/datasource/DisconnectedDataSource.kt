/*
 * Declares a suspending fetch of OnBoarding data that returns either a UserErrorContainer or the
 * OnBoarding value.
 */
package com.evtenix.shopper.data.datasource

import com.evtenix.shopper.android.network.error.UserErrorContainer
import com.evtenix.shopper.android.network.responses.OnBoarding
import com.evtenix.shopper.commons.Either

interface DisconnectedDataSource {

    suspend fun fetchGetOnBoarding(): Either<UserErrorContainer, OnBoarding>
}

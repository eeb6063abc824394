/*
 * Fetches pending actions from the remote source after switching to the injected dispatcher, which
 * defaults to IO so callers on the main thread are not blocked. The source's Either result, an
 * error container or the response, is returned unchanged. Passing another dispatcher through the
 * constructor changes where the remote call runs.
 */
package com.evtenix.shopper.data.repository.shopper

import com.evtenix.shopper.android.network.error.UserErrorContainer
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.data.datasource.RemotePendingActionsSource
import com.evtenix.shopper.data.feature.onboardingchecking.PendingActionsResponse
import com.evtenix.shopper.data.repository.PendingActionsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PendingActionsDataRepository(
    private val remoteDataSource: RemotePendingActionsSource,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : PendingActionsRepository {

    override suspend fun getPendingActions(): Either<UserErrorContainer, PendingActionsResponse> {
        return withContext(dispatcher) {
            remoteDataSource.getPendingActions()
        }
    }

}

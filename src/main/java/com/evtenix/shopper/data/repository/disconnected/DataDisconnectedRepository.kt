/*
 * Loads onboarding data from a remote data source, running the call on an injected dispatcher that
 * defaults to the IO pool. The result comes back as an Either holding an error container or the
 * onboarding data, and it is returned unchanged.
 */
package com.evtenix.shopper.data.repository.disconnected

import com.evtenix.shopper.android.network.error.UserErrorContainer
import com.evtenix.shopper.android.network.responses.OnBoarding
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.data.datasource.remote.RemoteDisconnectedDataSource
import com.evtenix.shopper.data.repository.DisconnectedRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DataDisconnectedRepository(
  private val dataSource: RemoteDisconnectedDataSource,
  private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : DisconnectedRepository {

  override suspend fun fetchGetOnBoarding(): Either<UserErrorContainer, OnBoarding> =
    withContext(dispatcher) {
      dataSource.fetchGetOnBoarding()
    }
}

/*
 * Turns the callback-based nearby-branch search into a suspend call that returns an Either. Right
 * holds the branch list, and Left holds an error container built by the injected ErrorFactory. The
 * coroutine stays suspended until one of the two callbacks resumes it.
 */
package com.evtenix.shopper.data.datasource.remote

import com.evtenix.shopper.android.commons.RestServiceManager
import com.evtenix.shopper.android.entity.responses.OrderStoreBranchResponse
import com.evtenix.shopper.android.network.RestApiDefinitions
import com.evtenix.shopper.android.network.error.ErrorFactory
import com.evtenix.shopper.android.network.error.UserErrorContainer
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.data.datasource.BranchDataSource
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class RemoteBranchDataSource(
    private val restManager: RestServiceManager,
    private val errorFactory: ErrorFactory
) : BaseRemoteDataSource<RestApiDefinitions>, BranchDataSource {

    override fun getService(): RestApiDefinitions = restManager.createService(
        RestApiDefinitions::class.java
    )

    /**
     * Each callback resumes the continuation once. Nothing here cancels the HTTP request when the
     * coroutine is cancelled. Because the onCancellation lambdas are empty, a result that arrives
     * after cancellation is dropped with no cleanup.
     */
    override suspend fun getNearByBranches(orderUuid: String): Either<UserErrorContainer, List<OrderStoreBranchResponse>> =
        suspendCancellableCoroutine { continuation: CancellableContinuation<Either<UserErrorContainer, List<OrderStoreBranchResponse>>> ->
            val callback = object : Callback<List<OrderStoreBranchResponse>> {
                override fun success(
                    closeBranches: List<OrderStoreBranchResponse>,
                    response: Response
                ) {
                    continuation.resume(
                        Either.Right(closeBranches),
                        onCancellation = {}
                    )
                }

                override fun failure(error: RetrofitError) {
                    // This uses the injected instance's makeError and keeps the whole container.
                    // The other sources call ErrorFactory.make and keep only userError.
                    val errorContainer = errorFactory.makeError(error)
                    continuation.resume(
                        Either.Left(errorContainer),
                        onCancellation = {}
                    )
                }
            }

            // The request goes out inside the suspend block after the callback exists, so a fast
            // response can never miss the continuation.
            getService().searchNearbyBranches(
                orderUuid,
                callback
            )
        }
}

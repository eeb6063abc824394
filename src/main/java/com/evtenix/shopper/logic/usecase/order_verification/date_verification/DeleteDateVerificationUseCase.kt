/*
 * Deletes the stored date verification for one order, identified by its UUID, on the IO
 * dispatcher, then reports completion through the callback.
 */
package com.evtenix.shopper.logic.usecase.order_verification.date_verification

import com.evtenix.shopper.data.repository.OrderVerificationRepository
import com.evtenix.shopper.logic.usecase.SuspendableCompletableUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class DeleteDateVerificationUseCase(
    private val orderVerificationRepository: OrderVerificationRepository,
    private val parentJob: Job = Job()
) : SuspendableCompletableUseCase<Unit, DeleteDateVerificationUseCase.Params> {

    override suspend fun execute(params: Params?, onComplete: (Unit) -> Unit) {
        // Runs under parentJob, so cancelling that job cancels the delete; if the repository
        // throws, onComplete is never called.
        withContext(parentJob + Dispatchers.IO) {
            // params!! throws NullPointerException when execute is called with null params.
            orderVerificationRepository.deleteDateVerification(params!!.orderUuid)
            onComplete(Unit)
        }
    }

    data class Params(val orderUuid: String)
}

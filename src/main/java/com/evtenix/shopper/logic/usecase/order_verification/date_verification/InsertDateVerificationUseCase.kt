/*
 * Builds a date verification entity from the given content, order id and order UUID and stores it
 * through the repository on the IO dispatcher. Unlike the delete and list use cases, it takes no
 * callback, and completion is simply the suspend call returning.
 */
package com.evtenix.shopper.logic.usecase.order_verification.date_verification

import com.evtenix.shopper.data.local.entities.DateVerificationEntity
import com.evtenix.shopper.data.repository.OrderVerificationRepository
import com.evtenix.shopper.logic.usecase.SuspendableResultUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class InsertDateVerificationUseCase(
    private val orderVerificationRepository: OrderVerificationRepository,
    private val parentJob: Job = Job()
) : SuspendableResultUseCase<Unit, InsertDateVerificationUseCase.Params> {

    override suspend fun execute(params: Params?) {
        withContext(parentJob + Dispatchers.IO) {
            // params!! throws when execute is called with null; the three fields are copied
            // unchanged, and id is set to 0 for every new entity.
            val entity = DateVerificationEntity(
                content = params!!.content,
                orderId = params.orderId,
                orderUuid = params.orderUuid,
                id = 0
            )
            // Runs within parentJob, so cancelling that job cancels a pending insert; repository
            // exceptions propagate to the caller.
            orderVerificationRepository.insertDateVerification(entity)
        }
    }

    data class Params(val content: String, val orderId: String, val orderUuid: String)
}

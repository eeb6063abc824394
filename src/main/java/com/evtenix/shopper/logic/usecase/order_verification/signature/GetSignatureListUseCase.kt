/*
 * Loads every stored signature from the repository on the IO dispatcher, converts each one with
 * toSignatureModel and passes the list to onComplete. The params value is ignored, and the work
 * runs as a child of parentJob.
 */
package com.evtenix.shopper.logic.usecase.order_verification.signature

import com.evtenix.shopper.data.repository.OrderVerificationRepository
import com.evtenix.shopper.logic.model.upload.SignatureModel
import com.evtenix.shopper.logic.usecase.SuspendableCompletableUseCase
import com.evtenix.shopper.logic.usecase.order_verification.toSignatureModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class GetSignatureListUseCase(
    private val orderVerificationRepository: OrderVerificationRepository,
    private val parentJob: Job = Job()
) : SuspendableCompletableUseCase<List<SignatureModel>, Unit> {

    override suspend fun execute(params: Unit?, onComplete: (result: List<SignatureModel>) -> Unit) =
        withContext(parentJob + Dispatchers.IO) {
            // orEmpty turns a null repository result into an empty list, so onComplete always
            // receives a list and is called even when nothing is stored.
            val result = orderVerificationRepository.getSignatureFilesList().orEmpty()
                .map { it.toSignatureModel() }
            onComplete(result)
        }
}

/*
 * Deletes an order's signature in two steps on the IO dispatcher. It looks up the stored signature
 * record by order UUID, treats the record's content as a file path and deletes that file if it
 * exists. It then deletes the record and signals completion.
 */
package com.evtenix.shopper.logic.usecase.order_verification.signature

import com.evtenix.shopper.data.repository.OrderVerificationRepository
import com.evtenix.shopper.logic.usecase.SuspendableCompletableUseCase
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * The work runs as a child of parentJob, so cancelling a shared parentJob cancels a deletion in
 * progress; the default is a fresh, unshared Job.
 */
class DeleteSignatureUseCase(
    private val orderVerificationRepository: OrderVerificationRepository,
    private val parentJob: Job = Job()
) : SuspendableCompletableUseCase<Unit, DeleteSignatureUseCase.Params> {

    data class Params(val orderUuid: String)

    /**
     * A null params throws NullPointerException before any lookup or deletion.
     */
    override suspend fun execute(params: Params?, onComplete: (result: Unit) -> Unit) =
        withContext(parentJob + Dispatchers.IO) {
            val signatureEntity =
                orderVerificationRepository.getSignatureByOrderUuid(orderUuid = params!!.orderUuid)

            /**
             * A missing record gives a null file, so only the repository delete below runs.
             */
            val signatureFile = signatureEntity?.let { File(it.content) }
            if (signatureFile?.exists() == true) {
                signatureFile.delete()
            }

            /**
             * The record is removed even when no file existed or File.delete returned false,
             * because that boolean is ignored.
             */
            orderVerificationRepository.deleteSignature(orderUuid = params.orderUuid)

            /**
             * onComplete is called inside withContext, so the callback runs on an IO thread.
             */
            onComplete(Unit)
        }
}

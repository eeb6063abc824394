/*
 * Asks UploadRepository to update a receipt's processed value on the IO dispatcher under
 * parentJob, then reports completion through onComplete.
 */
package com.evtenix.shopper.logic.usecase.upload

import com.evtenix.shopper.data.repository.UploadRepository
import com.evtenix.shopper.logic.usecase.SuspendableCompletableUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class UpdateReceiptUseCase(
    private val uploadRepository: UploadRepository,
    private val parentJob: Job = Job()
) : SuspendableCompletableUseCase<Unit, UpdateReceiptUseCase.Params> {

    override suspend fun execute(params: Params?, onComplete: (Unit) -> Unit) {
        withContext(parentJob + Dispatchers.IO) {
            // params must not be null. There is no error callback here, so onComplete runs only if
            // the repository calls its own callback.
            uploadRepository.updateReceipt(params!!.receiptId, params.processed) {
                onComplete(Unit)
            }
        }
    }

    data class Params(
        val receiptId: String,
        val processed: Int)
}

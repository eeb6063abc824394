/*
 * Uploads an image URL for an order through UploadRepository, then runs a follow-up use case
 * chosen by the file type: UpdateReceiptUseCase with processed set to 1 for receipt snapshots, or
 * DeleteSignatureUseCase for the order for signature snapshots. The work runs on the IO dispatcher
 * under parentJob. onSuccess is called only from the follow-up's completion callback, so it fires
 * after both steps finish.
 */
package com.evtenix.shopper.logic.usecase.upload

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.data.remote.request.UpdateImageUrlRequest
import com.evtenix.shopper.data.repository.UploadRepository
import com.evtenix.shopper.logic.usecase.SuspendableUseCase
import com.evtenix.shopper.logic.usecase.order_verification.signature.DeleteSignatureUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class UpdateImageUrlToBackendUseCase(
        private val uploadRepository: UploadRepository,
        private val updateReceiptUseCase: UpdateReceiptUseCase,
        private val deleteSignatureUseCase: DeleteSignatureUseCase,
        private val parentJob: Job = Job()
    ) : SuspendableUseCase<Unit, UserError, UpdateImageUrlToBackendUseCase.Params> {

    data class Params(
            val updateImageUrlRequest: UpdateImageUrlRequest,
            val orderUuid: String,
            val receiptId: String?,
            val fileType: String
    )

    /**
     * params must not be null, or the !! below throws. Cancelling parentJob cancels this call.
     */
    override suspend fun execute(
            params: Params?,
            onSuccess: (Unit) -> Unit,
            onError: (UserError) -> Unit) = withContext(parentJob + Dispatchers.IO)
    {
        val result = uploadRepository.putFileImageUrl(params!!.updateImageUrlRequest,
                params.orderUuid)

        /**
         * A failed upload reports its error and skips the follow-up. After a successful upload,
         * any other fileType throws IllegalArgumentException and neither callback runs.
         */
        when (result) {
            is Either.Left -> {
                onError(result.error)
            }
            is Either.Right -> {
                // The follow-up step depends on which kind of snapshot was uploaded
                when(params.fileType) {
                    "receipt_snapshot" -> {
                        // receiptId is required for receipt snapshots, or the !! throws after the
                        // upload has already succeeded.
                        updateReceiptUseCase.execute(UpdateReceiptUseCase.Params(
                                params.receiptId!!, 1)) { onSuccess(Unit) }
                    }
                    "signature_snapshot" -> {
                        deleteSignatureUseCase.execute(
                                DeleteSignatureUseCase.Params(params.orderUuid)) {
                            onSuccess(Unit)
                        }
                    }
                    else -> throw IllegalArgumentException("Invalid fileType")
                }
            }
        }
    }
}

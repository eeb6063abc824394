/*
 * Uploads an order's signature through the repository on the IO dispatcher and reports the outcome
 * through callbacks. A failed upload passes the repository's UserError to onError. On success,
 * DeleteSignatureUseCase runs for the order's UUID, and onSuccess fires only if that use case
 * invokes onComplete.
 */
package com.evtenix.shopper.logic.usecase.order_verification.signature

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.data.remote.request.UploadSignatureRequest
import com.evtenix.shopper.data.repository.OrderVerificationRepository
import com.evtenix.shopper.logic.usecase.SuspendableUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class UploadSignatureUseCase constructor(
  private val orderVerificationRepository: OrderVerificationRepository,
  private val deleteSignatureUseCase: DeleteSignatureUseCase,
  private val parentJob: Job = Job()
) : SuspendableUseCase<Unit, UserError, UploadSignatureUseCase.Params> {
  /**
   * orderUuid is used only by the deletion step, while the upload sends just the request.
   */
  data class Params(val uploadSignatureRequest: UploadSignatureRequest, val orderUuid: String)

  override suspend fun execute(
    params: Params?,
    onSuccess: (Unit) -> Unit,
    onError: (UserError) -> Unit
  ) {
    /**
     * Both callbacks run inside this IO context, not on the caller's dispatcher.
     */
    withContext(parentJob + Dispatchers.IO) {
        when (val either = orderVerificationRepository.uploadSignature(params!!.uploadSignatureRequest)) {
          is Either.Left -> onError(either.error)
          // After a successful upload the stored signature is removed before reporting success.
          is Either.Right -> deleteSignatureUseCase.execute(
              DeleteSignatureUseCase.Params(params.orderUuid),
              onComplete = { onSuccess(Unit) }
          )
        }
      }
  }
}

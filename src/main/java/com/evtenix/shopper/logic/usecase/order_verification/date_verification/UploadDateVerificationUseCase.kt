/*
 * Uploads a date-verification request through the repository on the IO dispatcher and turns the
 * Either result into callbacks: Left calls onError with its UserError, and Right calls onSuccess
 * with Unit.
 */
package com.evtenix.shopper.logic.usecase.order_verification.date_verification

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.data.remote.request.UploadDateVerificationRequest
import com.evtenix.shopper.data.repository.OrderVerificationRepository
import com.evtenix.shopper.logic.usecase.SuspendableUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class UploadDateVerificationUseCase(
  private val orderVerificationRepository: OrderVerificationRepository,
  private val parentJob: Job = Job()
) : SuspendableUseCase<Unit, UserError, UploadDateVerificationUseCase.Params> {

  override suspend fun execute(
    params: Params?,
    onSuccess: (Unit) -> Unit,
    onError: (UserError) -> Unit
  ) {
    // Adding parentJob makes this block its child, so cancelling the injected job cancels an
    // upload in progress; both callbacks also run in this IO context.
    withContext(parentJob + Dispatchers.IO) {
      // A null params throws NullPointerException here, before either callback runs.
      val uploadDateVerificationResult = orderVerificationRepository.uploadDateVerification(
        uploadDateVerificationRequest = params!!.uploadDateVerificationRequest
      )
      when (uploadDateVerificationResult) {
        is Either.Left -> {
          onError(uploadDateVerificationResult.error)
        }
        is Either.Right -> {
          onSuccess(Unit)
        }
      }
    }
  }

  data class Params(
    val uploadDateVerificationRequest: UploadDateVerificationRequest
  )
}

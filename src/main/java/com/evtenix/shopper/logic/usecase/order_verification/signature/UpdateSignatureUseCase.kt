/*
 * Runs the repository's signature update for a single order on the IO dispatcher and returns
 * nothing to the caller.
 */
package com.evtenix.shopper.logic.usecase.order_verification.signature

import com.evtenix.shopper.data.repository.OrderVerificationRepository
import com.evtenix.shopper.logic.usecase.SuspendableResultUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class UpdateSignatureUseCase constructor(
  private val orderVerificationRepository: OrderVerificationRepository,
  private val parentJob: Job = Job()
) : SuspendableResultUseCase<Unit, UpdateSignatureUseCase.Params> {
  data class Params(val orderId: String)

  override suspend fun execute(params: Params?) {
    /**
     * Adding parentJob makes this block its child, so cancelling parentJob cancels a running
     * update.
     */
    withContext(parentJob + Dispatchers.IO) {
          // Params must not be null, because a null value throws NullPointerException before the
          // repository is reached.
          orderVerificationRepository.updateSignature(params!!.orderId)
        }
  }
}

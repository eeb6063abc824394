/*
 * Asks the repository to update one order's date verification on the IO dispatcher, as a child of
 * the injected job, and returns the repository's result.
 */
package com.evtenix.shopper.logic.usecase.order_verification.date_verification

import com.evtenix.shopper.data.repository.OrderVerificationRepository
import com.evtenix.shopper.logic.usecase.SuspendableResultUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class UpdateDateVerificationUseCase(
  private val orderVerificationRepository: OrderVerificationRepository,
  private val parentJob: Job = Job()
) : SuspendableResultUseCase<Unit, UpdateDateVerificationUseCase.Params> {

  /**
   * Params must not be null: a null value throws NullPointerException before the repository is
   * called.
   */
  override suspend fun execute(params: Params?) =
    withContext(parentJob + Dispatchers.IO) {
      orderVerificationRepository.updateDateVerification(
        orderId = params!!.orderId
      )
    }

  data class Params(
    val orderId: String
  )
}

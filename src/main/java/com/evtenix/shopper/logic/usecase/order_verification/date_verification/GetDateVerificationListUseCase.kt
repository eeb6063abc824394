/*
 * Loads every stored date verification on the IO dispatcher, converts each entity to its upload
 * model with the mapper extension and hands the list to the callback; the params type is Unit, so
 * none are needed.
 */
package com.evtenix.shopper.logic.usecase.order_verification.date_verification

import com.evtenix.shopper.data.repository.OrderVerificationRepository
import com.evtenix.shopper.logic.model.upload.DateVerificationModel
import com.evtenix.shopper.logic.usecase.SuspendableCompletableUseCase
import com.evtenix.shopper.logic.usecase.order_verification.toDateVerificationModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class GetDateVerificationListUseCase(
    private val orderVerificationRepository: OrderVerificationRepository,
    private val parentJob: Job = Job()
) : SuspendableCompletableUseCase<List<DateVerificationModel>, Unit> {

    override suspend fun execute(
        params: Unit?,
        onComplete: (List<DateVerificationModel>) -> Unit
    ) {
        withContext(parentJob + Dispatchers.IO) {
            // orEmpty turns a null repository result into an empty list, so the callback always
            // gets a list, possibly empty.
            val dateVerificationList = orderVerificationRepository.getDateVerificationList().orEmpty()
            val modelList = dateVerificationList.map { it.toDateVerificationModel() }
            // The callback is invoked inside the IO context, so it runs on an IO thread rather
            // than on the caller's dispatcher.
            onComplete(modelList)
        }
    }
}

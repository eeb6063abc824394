/*
 * Runs the start-of-delivery request for one order on the IO dispatcher and hands the repository's
 * outcome straight to the caller's callbacks; nothing is returned.
 */
package com.evtenix.shopper.logic.usecase.delivery

import com.evtenix.shopper.android.entity.responses.order.DeliveryAcceptedDetails
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.data.repository.delivery.DeliveryRepository
import com.evtenix.shopper.logic.usecase.SuspendableUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class StartDeliverUseCase(
    val repository: DeliveryRepository,
    private val parentJob: Job = Job(),
) :
    SuspendableUseCase<DeliveryAcceptedDetails, UserError, StartDeliverUseCase.Params> {
    data class Params(val orderUuid: String)


    override suspend fun execute(
        params: Params?,
        onSuccess: (DeliveryAcceptedDetails) -> Unit,
        onError: (UserError) -> Unit
    ) {
        /**
         * Adding parentJob to the context makes this block its child, so cancelling parentJob
         * cancels work still running here.
         */
        withContext(Dispatchers.IO + parentJob) {
            val uuid = params?.orderUuid
            if (uuid != null) {
                repository.startDeliverProcess(uuid, onSuccess, onError)
            } else {
                // A null params object and a null orderUuid both end here, reported as an
                // EXCEPTION-type error.
                onError(
                     UserError(UserError.Type.EXCEPTION,"Invalid params on StartDeliverUseCase ")
                )
            }
        }
    }
}

/*
 * Builds a SignatureEntity from the given params and passes it to the repository's insertSignature
 * on the IO dispatcher. It runs as a child of parentJob, and whatever insertSignature returns
 * becomes the value of execute.
 */
package com.evtenix.shopper.logic.usecase.order_verification.signature

import com.evtenix.shopper.data.local.entities.SignatureEntity
import com.evtenix.shopper.data.repository.OrderVerificationRepository
import com.evtenix.shopper.logic.usecase.SuspendableResultUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * Stores the signature of an order, starting with no retries.
 * */
class InsertSignatureUseCase(
    private val orderVerificationRepository: OrderVerificationRepository,
    private val parentJob: Job = Job()
) : SuspendableResultUseCase<Unit, InsertSignatureUseCase.Params> {

    /**
     * content is stored unchanged; DeleteSignatureUseCase later opens it as a file path, so it
     * must hold the path of the signature file.
     */
    data class Params(
        val content: String,
        val orderId: String,
        val orderUuid: String
    )

    /**
     * A null params throws NullPointerException before anything is inserted.
     */
    override suspend fun execute(params: Params?) = withContext(parentJob + Dispatchers.IO) {
        orderVerificationRepository.insertSignature(
            SignatureEntity(
                orderUuid = params!!.orderUuid,
                orderId = params.orderId,
                content = params.content,
                retries = 0
            )
        )
    }
}

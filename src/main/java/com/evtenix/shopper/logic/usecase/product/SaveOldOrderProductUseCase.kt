/*
 * Saves an order product to local storage. execute() maps the product to its response form and
 * passes it, with the order's id and UUID, to the repository inside a coroutine on the main
 * dispatcher, then reports true.
 */
package com.evtenix.shopper.logic.usecase.product

import com.evtenix.shopper.data.repository.ProductRepository
import com.evtenix.shopper.logic.model.product.OldOrderProduct
import com.evtenix.shopper.logic.usecase.CompletableUseCase
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class SaveOldOrderProductUseCase(
    private val repository: ProductRepository
) : CompletableUseCase<SaveOldOrderProductUseCase.Params, Boolean>, CoroutineScope {

    data class Params(
        val product: OldOrderProduct,
        val orderId: String,
        val orderUuid: String
    )

    private val coroutineJob: CompletableJob = Job()
    /**
     * Once the job is cancelled, any later execute() launches a coroutine that is cancelled at
     * once, so nothing is saved.
     */
    override fun cancel() {
        coroutineJob.cancel()
    }

    override val coroutineContext: CoroutineContext = coroutineJob + Dispatchers.Main

    override fun execute(params: Params?, onComplete: (Boolean) -> Unit) {
        // Null params skip the save, and onComplete is never invoked.
        params?.let {
            launch(coroutineContext) {
                val response = OldOrderProduct.Mapper.toOrderProductResponse(params.product)
                repository.saveProductLocally(product = response,
                    orderId = params.orderId,
                    orderUuid = params.orderUuid)
                onComplete(true)
            }
        }
    }
}

/*
 * Loads an order's products in a coroutine scope bound to the main dispatcher, maps the raw
 * results to Product models and hands the list to a callback. Call with first to set the order id,
 * then execute.
 */
package com.evtenix.shopper.logic.usecase.product

import com.evtenix.shopper.data.repository.ProductRepository
import com.evtenix.shopper.logic.model.product.Product
import com.evtenix.shopper.logic.usecase.CompletableUseCase
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetProductsByOrderId(
        private val productRepository: ProductRepository
): CompletableUseCase<Unit, List<Product>>,
        CoroutineScope {

    private val coroutineJob = Job()
    /**
     * Every launch runs on the main thread under this one parent job. Awaiting the repository's
     * deferred result suspends the coroutine rather than blocking the thread.
     */
    override val coroutineContext: CoroutineContext = coroutineJob + Dispatchers.Main

    /**
     * If execute runs before with has set this, reading it inside the coroutine throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var orderId: String

    fun with(orderId: String): GetProductsByOrderId {
        this.orderId = orderId
        return this
    }

    /**
     * params is ignored; the order id set by with is the only input.
     */
    override fun execute(params: Unit?, onComplete: (List<Product>) -> Unit) {
        launch(coroutineContext) {
            val mapper = Product.Mapper
            val rawProducts = productRepository.getOrderProductsAsync(orderId).await()
            val products = mapper.mapAll(rawProducts)
            withContext(Dispatchers.Main) {
                onComplete(products)
            }
        }
    }
}

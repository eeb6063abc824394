/*
 * Splits an order's products into resolved ones and ones still to be resolved. execute launches a
 * coroutine in this scope on the main dispatcher. The coroutine awaits the repository's deferred
 * product list, maps it to Product models and partitions it with
 * obtainProductsResolvedAndToBeResolved. It then passes the result to onSuccess on the main
 * thread.
 */
package com.evtenix.shopper.logic.usecase.order

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.commons.ProductStatuses
import com.evtenix.shopper.data.repository.ProductRepository
import com.evtenix.shopper.logic.model.common.ProductsResolvedAndToResolved
import com.evtenix.shopper.logic.model.product.Product
import com.evtenix.shopper.logic.usecase.AsynchronousUseCase
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class GetProductsResolvedAndToBeResolvedUseCase(
    private val productRepository: ProductRepository
) : AsynchronousUseCase<ProductsResolvedAndToResolved, UserError, String>, CoroutineScope {

    private val coroutineJob: CompletableJob = Job()
    override val coroutineContext: CoroutineContext = coroutineJob + Dispatchers.Main

    override fun execute(
        params: String?,
        onSuccess: ((ProductsResolvedAndToResolved) -> Unit)?,
        onError: ((UserError) -> Unit)?
    ) {
        launch(coroutineContext) {
            // params must be non-null. await suspends without blocking the main thread until the
            // deferred list completes.
            val products = Product.Mapper.mapAll(productRepository.getOrderProductsAsync(params!!).await())
            val productsResolvedAndToResolved = obtainProductsResolvedAndToBeResolved(products)
            // The coroutine already runs on Main, so this switch only makes the callback's thread
            // explicit.
            withContext(Dispatchers.Main) {
                onSuccess?.invoke(productsResolvedAndToResolved)
            }
        }
    }

    /**
     * The two filters test the same six statuses with opposite conditions, so each product lands
     * in exactly one list and input order is kept. For example, products with REPLACED, STAND_BY
     * and any other status give two resolved and one to be resolved. An empty list yields two
     * empty lists.
     */
    internal fun obtainProductsResolvedAndToBeResolved(products: List<Product>): ProductsResolvedAndToResolved {
        val resolvedProducts =
            products.filter { it.status == ProductStatuses.FOUND || it.status == ProductStatuses.PARTIALLY_FOUND || it.status == ProductStatuses.FOUND_EXCEEDED || it.status == ProductStatuses.REPLACED || it.status == ProductStatuses.STAND_BY || it.status == ProductStatuses.REFUNDED }
        val notResolvedProducts =
            products.filter { it.status != ProductStatuses.FOUND && it.status != ProductStatuses.PARTIALLY_FOUND && it.status != ProductStatuses.FOUND_EXCEEDED && it.status != ProductStatuses.REPLACED && it.status != ProductStatuses.STAND_BY && it.status != ProductStatuses.REFUNDED }

        return ProductsResolvedAndToResolved(resolvedProducts, notResolvedProducts)
    }
}

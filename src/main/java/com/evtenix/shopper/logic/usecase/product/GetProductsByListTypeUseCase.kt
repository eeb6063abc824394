/*
 * Loads one order's products for a chosen list state and delivers them through a callback. execute
 * launches a main-dispatcher coroutine, picks one of three repository queries by
 * Params.productListState, awaits it, maps the result to Product models and passes the list to
 * onComplete.
 */
package com.evtenix.shopper.logic.usecase.product

import com.evtenix.shopper.android.enums.ProductListState
import com.evtenix.shopper.data.repository.ProductRepository
import com.evtenix.shopper.logic.model.product.Product
import com.evtenix.shopper.logic.usecase.CompletableUseCase
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class GetProductsByListTypeUseCase(
    private val productRepository: ProductRepository
) : CompletableUseCase<GetProductsByListTypeUseCase.Params, List<Product>>, CoroutineScope {
    /**
     * Parent of every launched load; cancelling it cancels all loads still awaiting the
     * repository.
     */
    private val coroutineJob = Job()
    override val coroutineContext: CoroutineContext = coroutineJob + Dispatchers.Main

    data class Params(
        val orderId: String,
        val productListState: ProductListState,
        val refreshList: Boolean = false
    )

    /**
     * Returns at once; onComplete runs later on the main dispatcher, where await resumes.
     */
    override fun execute(params: Params?, onComplete: (List<Product>) -> Unit) {
        launch(coroutineContext) {
            // Null params throw here, inside the coroutine, not in the caller.
            when (params!!.productListState) {
                ProductListState.PENDING -> getOnPendingProducts(params, onComplete)
                ProductListState.REVIEW -> getOnReviewProducts(params, onComplete)
                ProductListState.FOUND -> getOnFoundProducts(params, onComplete)
            }
        }
    }

    private suspend fun getOnPendingProducts(params: Params, onComplete: (List<Product>) -> Unit) {
        // refreshList goes to the repository unchanged; the two methods below differ only in the
        // query.
        onComplete(Product.Mapper.mapAll(productRepository.getOnPendingProductsAsync(params.orderId, params.refreshList).await()))
    }

    private suspend fun getOnReviewProducts(params: Params, onComplete: (List<Product>) -> Unit) {
        onComplete(Product.Mapper.mapAll(productRepository.getOnReviewProductsAsync(params.orderId, params.refreshList).await()))
    }

    private suspend fun getOnFoundProducts(params: Params, onComplete: (List<Product>) -> Unit) {
        onComplete(Product.Mapper.mapAll(productRepository.getOnFoundProductsAsync(params.orderId, params.refreshList).await()))
    }
}

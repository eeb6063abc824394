/*
 * Searches one order's products by text, reading from the repository list that matches the
 * requested list state. execute launches a coroutine on the main dispatcher and picks one of three
 * near-identical loaders by state. Each loader awaits the repository's deferred result and keeps
 * products whose lower-cased, normalized name contains the lower-cased, normalized query. It then
 * maps the kept products and passes the list to the callback on the main thread.
 */
package com.evtenix.shopper.logic.usecase.product

import com.evtenix.shopper.android.enums.ProductListState
import com.evtenix.shopper.commons.normalize
import com.evtenix.shopper.data.repository.ProductRepository
import com.evtenix.shopper.logic.model.product.Product
import com.evtenix.shopper.logic.usecase.CompletableUseCase
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetProductsByQueryTextAndListTypeUseCase(
    private val productRepository: ProductRepository,
    private val locale: Locale
) : CompletableUseCase<GetProductsByQueryTextAndListTypeUseCase.Params, List<Product>>, CoroutineScope {

    /**
     * Every coroutine launched by execute is a child of this job, so the job's lifetime bounds all
     * pending searches.
     */
    private val coroutineJob: CompletableJob = Job()
    override val coroutineContext: CoroutineContext = coroutineJob + Dispatchers.Main

    override fun execute(
        params: Params?,
        onComplete: (result: List<Product>) -> Unit
    ) {
        launch(coroutineContext) {
            // params must not be null, and a null value throws a NullPointerException inside the
            // launched coroutine rather than at the caller.
            when (params!!.productListState) {
                ProductListState.PENDING -> getOnPendingProducts(params, onComplete)
                ProductListState.REVIEW -> getOnReviewProducts(params, onComplete)
                ProductListState.FOUND -> getOnFoundProducts(params, onComplete)
            }
        }
    }

    private suspend fun getOnFoundProducts(
        params: Params,
        onComplete: (result: List<Product>) -> Unit
    ) = withContext(Dispatchers.Main) {
        onComplete.invoke(
            Product.Mapper.mapAll(productRepository.getOnFoundProductsAsync(params.orderId, params.refreshList)
                .await().filter {
                    // A product with no details or no name yields null and falls back to false, so
                    // it is left out of the result, and the query is lower-cased and normalized
                    // again for every product.
                    it.productDetails?.name?.toLowerCase(locale)?.normalize()
                            ?.contains(params.queryText.toLowerCase(locale).normalize()) ?: false
                })
        )
    }

    private suspend fun getOnReviewProducts(
        params: Params,
        onComplete: (result: List<Product>) -> Unit
    ) = withContext(Dispatchers.Main) {
        onComplete.invoke(
            Product.Mapper.mapAll(productRepository.getOnReviewProductsAsync(params.orderId, params.refreshList)
                .await().filter {
                    it.productDetails?.name?.toLowerCase(locale)?.normalize()
                            ?.contains(params.queryText.toLowerCase(locale).normalize()) ?: false
                })
        )
    }

    private suspend fun getOnPendingProducts(
        params: Params,
        onComplete: (result: List<Product>) -> Unit
    ) = withContext(Dispatchers.Main) {
        onComplete.invoke(
            Product.Mapper.mapAll(productRepository.getOnPendingProductsAsync(params.orderId, params.refreshList)
                .await().filter {
                    it.productDetails?.name?.toLowerCase(locale)?.normalize()
                            ?.contains(params.queryText.toLowerCase(locale).normalize()) ?: false
                })
        )
    }

    /**
     * refreshList defaults to false and is passed unchanged to whichever repository call the state
     * selects.
     */
    data class Params(
        val orderId: String,
        val productListState: ProductListState,
        val queryText: String,
        val refreshList: Boolean = false
    )
}

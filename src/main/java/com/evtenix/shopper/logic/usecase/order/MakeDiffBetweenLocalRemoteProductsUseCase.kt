package com.evtenix.shopper.logic.usecase.order

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.commons.ProductStatuses
import com.evtenix.shopper.data.remote.response.OrderProductResponse
import com.evtenix.shopper.data.remote.response.order.OrderDetailResponse
import com.evtenix.shopper.data.repository.ProductRepository
import com.evtenix.shopper.domain.repository.OrderRepository
import com.evtenix.shopper.logic.model.common.ProductDiff
import com.evtenix.shopper.logic.model.product.Product
import com.evtenix.shopper.logic.usecase.AsynchronousUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Checks products from Order Detail vs products from `DataBase`.
 * If a product has a different status and is not *[ProductStatuses.REFUNDED]*,
 * we add this product to a list.
 */
class MakeDiffBetweenLocalRemoteProductsUseCase(
    internal val orderRepository: OrderRepository,
    internal val productRepository: ProductRepository
) : AsynchronousUseCase<List<ProductDiff<Product>>, UserError, MakeDiffBetweenLocalRemoteProductsUseCase.Params>,
    CoroutineScope {

    private val coroutineJob = Job()

    override val coroutineContext: CoroutineContext = coroutineJob + Dispatchers.Main

    data class Params(val orderId: String)

    override fun execute(
        params: Params?,
        onSuccess: ((List<ProductDiff<Product>>) -> Unit)?,
        onError: ((UserError) -> Unit)?
    ) {
        /**
         * Both fetches start before either await, so the remote and local requests run
         * concurrently rather than one after the other.
         */
        launch(coroutineContext) {
            try {
                // Params is required here despite the nullable type; null throws and, like a
                // failed fetch, is reported through onError.
                val orderId = params!!.orderId
                val orderDetailDeferred = orderRepository.fetchOrderDetailAsync(orderRepository.getOrderUuid(orderId)!!)
                val productListDeferred = productRepository.getOrderProductsAsync(orderId)

                val diff = obtainDiff(
                    remoteOrderDetail = orderDetailDeferred.await()!!,
                    localProductList = productListDeferred.await()
                )

                withContext(Dispatchers.Main) {
                    onSuccess?.invoke(diff)
                }
            } catch (throwable: Throwable) {
                onError?.invoke(UserError(UserError.Type.EXCEPTION, throwable.message))
            }
        }
    }

    /**
     * Checks products one at a time between [remoteOrderDetail] and [localProductList]
     * to add a product to a list of [ProductDiff] if the remote product has a different status
     * than the local product and the local product is not [ProductStatuses.REFUNDED].
     */
    internal fun obtainDiff(
        remoteOrderDetail: OrderDetailResponse,
        localProductList: List<OrderProductResponse>
    ): List<ProductDiff<Product>> {
        val remoteProductList = remoteOrderDetail.orderProductResponseList
        val differentProducts = mutableListOf<ProductDiff<Product>>()

        // Every remote product is compared with every local one, so the cost is remote count times
        // local count.
        remoteProductList.forEach { remoteProduct ->
            localProductList.forEach { localProduct ->

                val remoteId = remoteProduct.productDetails?.id
                val localId = localProduct.productDetails?.id

                // Two products whose ids are both null also compare equal, so products without
                // details can pair with each other.
                if (remoteId == localId &&
                    remoteProduct.status != localProduct.status &&
                    localProduct.status != ProductStatuses.REFUNDED
                ) {
                    // The remote product comes first and the local second; a local product
                    // matching several remote ones produces one diff per match.
                    val productDiff = ProductDiff(
                        Product.Mapper.map(remoteProduct),
                        Product.Mapper.map(localProduct)
                    )
                    differentProducts.add(productDiff)
                }
            }
        }

        return differentProducts
    }

    /**
     * Cancelling the shared job stops any running execute and leaves this instance unable to
     * launch again.
     */
    fun cancel() {
        coroutineJob.cancel()
    }
}

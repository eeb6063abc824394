package com.evtenix.shopper.logic.usecase.order

import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.data.repository.ProductRepository
import com.evtenix.shopper.domain.repository.OrderRepository
import com.evtenix.shopper.logic.model.order.Order
import com.evtenix.shopper.logic.model.product.Product
import com.evtenix.shopper.logic.usecase.AsynchronousUseCase

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Use case for retrieving a local order together with its products.
 *
 *<br/>
 * [GetLocalOrderAndProductsUseCase.Params] Parameters of the order to retrieve.
 * [GetLocalOrderAndProductsUseCase.GetLocalOrderAndProductResult] The order and its products.
 *
 * @param orderRepository order repository to manage the order service request.
 * @param productsRepository product repository to manage the request
 */
class GetLocalOrderAndProductsUseCase(
    private val orderRepository: OrderRepository,
    private val productsRepository: ProductRepository
) : AsynchronousUseCase<GetLocalOrderAndProductsUseCase.GetLocalOrderAndProductResult, UserError,
        GetLocalOrderAndProductsUseCase.Params>, CoroutineScope {

    /**
     * Class that represents the params needed by this use case to retrieve an order.
     */
    class Params(val orderId: String, val orderType: OrderTypes)

    /**
     * Products are nullable because the mapped product list may be absent, while the order itself
     * is always present on success.
     */
    class GetLocalOrderAndProductResult(val value: Order, val products: List<Product>?)

    /**
     * One job is shared by every launch from this instance, so cancelling it stops all pending
     * lookups together.
     */
    private val coroutineJob = Job()
    /**
     * Callbacks run on the main dispatcher, so onSuccess and onError may touch UI state directly.
     */
    override val coroutineContext: CoroutineContext = coroutineJob + Dispatchers.Main

    override fun execute(
        params: Params?,
        onSuccess: ((GetLocalOrderAndProductResult) -> Unit)?,
        onError: ((UserError) -> Unit)?
    ) {
        // Unlike the other use cases, null params are reported through onError instead of
        // throwing.
        if (params != null) {
            launch(coroutineContext) {
                try {
                    // Both requests are started before either is awaited, so the order and product
                    // lookups run concurrently.
                    val result = orderRepository.getLocalOrderResponseAsync(orderId = params.orderId, orderType = params.orderType)
                    val productsDeferred = productsRepository.getOrderProductsAsync(params.orderId)
                    // The callback fires only after both results arrive; a failure in either
                    // request or in mapping skips onSuccess and goes to onError.
                    onSuccess?.invoke(
                        GetLocalOrderAndProductResult(
                        Order.map(result.await()!!),
                        Product.Mapper.mapAll(productsDeferred.await())
                    ))
                } catch (e: Exception) {
                    // The exception message is passed on and may be null.
                    onError?.invoke(UserError(UserError.Type.EXCEPTION, e.message))
                }
            }
        } else {
            onError?.invoke(
                UserError(
                    UserError.Type.EXCEPTION,
                    "Invalid params for GetLocalOrderAndProductsUseCase"
                )
            )
        }
    }
}

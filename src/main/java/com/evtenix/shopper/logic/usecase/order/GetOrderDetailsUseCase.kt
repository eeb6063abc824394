/*
 * Fetches an order's details remotely, stores them locally and returns a small summary wrapped in
 * Either. The response is saved first, and the order's products are seeded only when its picking
 * status is past the early statuses and none are stored yet; createResult then maps the response
 * into Result. A PresentationError becomes a Left UserError of type UNHANDLED carrying its
 * message.
 */
package com.evtenix.shopper.logic.usecase.order

import com.evtenix.shopper.android.enums.OrderStatuses
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.network.error.PresentationError
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.data.remote.response.order.OrderDetailResponse
import com.evtenix.shopper.data.repository.ProductRepository
import com.evtenix.shopper.domain.repository.OrderRepository
import com.evtenix.shopper.logic.usecase.SuspendableResultUseCase

class GetOrderDetailsUseCase(
    private val orderRepository: OrderRepository,
    private val productRepository: ProductRepository
) : SuspendableResultUseCase<Either<UserError, GetOrderDetailsUseCase.Result>, GetOrderDetailsUseCase.Params> {

    override suspend fun execute(params: Params?): Either<UserError, Result> {
        try {
            // Both params and the awaited response are asserted non-null; a NullPointerException
            // from either is not caught by the PresentationError handler below.
            val res = orderRepository.fetchOrderDetailAsync(params!!.orderUuid).await()!!
            insertUpdateOrdersAndProducts(params.orderId, params.orderUuid, res)
            return Either.Right(createResult(res))

        } catch (e: PresentationError) {
            return Either.Left(UserError(UserError.Type.UNHANDLED, e.errorMessage))
        }
    }

    /**
     * orderTypes is fixed to PICKING whatever the response holds; the other fields are copied
     * straight from the order.
     */
    private suspend fun createResult(orderDetailResponse: OrderDetailResponse) = // FIXME Mapper will be the answer
        Result(
            orderId = orderDetailResponse.order.id,
            pickingStatus = orderDetailResponse.order.pickingStatus,
            deliveryStatus = orderDetailResponse.order.deliveryStatus,
            orderTypes = OrderTypes.PICKING
        )

    data class Params(val orderId: String, val orderUuid: String)

    private suspend fun insertUpdateOrdersAndProducts(orderId: String, orderUuid: String, orderDetailResponse: OrderDetailResponse) {
        orderRepository.insertUpdateOrderDetailsInLocal(orderDetailResponse)
        if (shouldInsertProducts(orderDetailResponse.order.pickingStatus)) {

            val localProducts = productRepository.getOrderProductsAsync(orderId).await()

            // Products already stored for this order are left as they are, so a repeat fetch does
            // not replace them.
            if (localProducts.isEmpty()) {
                productRepository.insertUpdateOrderProducts(orderId, orderUuid, orderDetailResponse.orderProductResponseList)
            }
        }
    }


    /**
     * Example: PICKING_ACCEPTED gives false, so no products are inserted; any status other than
     * the three listed gives true.
     */
    private fun shouldInsertProducts(orderStatus: OrderStatuses): Boolean =
        orderStatus != OrderStatuses.PICKING_ASSIGNED &&
                orderStatus != OrderStatuses.PICKING_ACCEPTED &&
                orderStatus != OrderStatuses.PICKING_READY_TO_GO

    data class Result(
        val orderId: String,
        val pickingStatus: OrderStatuses,
        val deliveryStatus: OrderStatuses,
        val orderTypes: OrderTypes
    )
}

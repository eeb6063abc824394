/*
 * Moves an order into the picking stage with the PICKING_CHECKOUT status through the order
 * repository, and reports that status back to the caller. Params pairs the order id with a
 * CheckoutParams bundle holding the checkout type, payment method, checkout information and an
 * optional default card id.
 */
package com.evtenix.shopper.domain.usecase.order

import com.evtenix.shopper.android.entity.responses.ShopperCheckoutPaymentMethodType
import com.evtenix.shopper.android.entity.responses.ShopperCheckoutType
import com.evtenix.shopper.android.enums.OrderStatuses
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.domain.model.ShopperCheckoutInformation
import com.evtenix.shopper.domain.repository.OrderRepository
import com.evtenix.shopper.logic.usecase.SuspendableResultUseCase

class UpdateOrderStatusToPickingCheckoutUseCase(
    private val orderRepository: OrderRepository
) : SuspendableResultUseCase<OrderStatuses, UpdateOrderStatusToPickingCheckoutUseCase.Params> {
    data class Params(
        val orderId: String,
        val shopperCheckoutParam: CheckoutParams
    )

    data class CheckoutParams(
        val checkoutType: ShopperCheckoutType,
        val checkoutPaymentMethod: ShopperCheckoutPaymentMethodType,
        val checkoutInformation: ShopperCheckoutInformation,
        val checkoutDefaultCardId: Int? = null
    )

    override suspend fun execute(params: Params?): OrderStatuses {
        /**
         * A null params throws a NullPointerException here, before the repository is called.
         */
        params!!.run {
            orderRepository.updateOrderStatus(
                orderId,
                OrderTypes.PICKING,
                OrderStatuses.PICKING_CHECKOUT,
                shopperCheckoutParam
            )
        }
        /**
         * The status is a constant and is returned only after the repository call completes
         * without throwing.
         */
        return OrderStatuses.PICKING_CHECKOUT
    }
}

package com.evtenix.shopper.logic.usecase.order

import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.domain.repository.OrderRepository
import com.evtenix.shopper.logic.model.order.Capabilities
import com.evtenix.shopper.logic.model.order.Considerations
import com.evtenix.shopper.logic.usecase.CompletableUseCase

/**
 * Use case for retrieving the order capabilities and considerations.
 *
 *<br/>
 * [GetCapabilitiesParam] Parameters needed to retrieve the capabilities.
 * [Pair] Result of the capabilities retrieved including the considerations.
 *
 * @param orderRepository the order repository.
 */
class GetOrderCapabilitiesAndConsiderationsUseCase(
    private val orderRepository: OrderRepository
) : CompletableUseCase<GetOrderCapabilitiesAndConsiderationsUseCase.GetCapabilitiesParam, Pair<Capabilities?, Considerations?>> {

    /**
     * Parameter class that contains all the parameters needed by the backend to get the capabilities.
     */
    data class GetCapabilitiesParam(val orderId: String, val orderType: OrderTypes)

    /**
     * This runs synchronously on the caller's thread, and onComplete is called before execute
     * returns.
     */
    override fun execute(params: GetCapabilitiesParam?, onComplete: (Pair<Capabilities?, Considerations?>) -> Unit) {
        /**
         * Null params throws here, before either repository call is made.
         */
        val capabilities = orderRepository.getOrderCapabilities(orderId = params!!.orderId, orderType = params.orderType)
        /**
         * Considerations are read for the same order and type as the capabilities, so the pair
         * always describes one order.
         */
        val considerations = orderRepository.getOrderConsiderations(orderId = params.orderId, orderType = params.orderType)
        /**
         * Both values are mapped to logic models and delivered together in a single callback.
         */
        onComplete(Capabilities.map(capabilities) to Considerations.map(considerations))
    }

}

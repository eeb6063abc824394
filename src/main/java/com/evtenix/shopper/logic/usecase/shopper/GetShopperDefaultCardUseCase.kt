/*
 * Looks up the card that a checkout marks as default for an order and reports it through a
 * callback instead of returning it. The order id is first turned into a UUID, the checkout
 * definition is loaded with that UUID, and its defaultCardId is resolved through the shopper
 * repository. A failed checkout load, a missing id or a missing stored card reports null. All of
 * this runs on the IO dispatcher.
 */
package com.evtenix.shopper.logic.usecase.shopper

import com.evtenix.shopper.android.network.responses.ShopperCard
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.data.repository.ShopperRepository
import com.evtenix.shopper.domain.repository.CheckoutRepository
import com.evtenix.shopper.logic.usecase.SuspendableCompletableUseCase
import com.evtenix.shopper.logic.usecase.order.GetOrderUUIDUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetShopperDefaultCardUseCase(
    private val shopperRepository: ShopperRepository,
    private val checkoutRepository: CheckoutRepository,
    private val getOrderUUIDUseCase: GetOrderUUIDUseCase,
) : SuspendableCompletableUseCase<ShopperCard?, GetShopperDefaultCardUseCase.Params> {
    data class Params(val orderId: String)

    override suspend fun execute(params: Params?, onComplete: (ShopperCard?) -> Unit) {
        withContext(Dispatchers.IO) {
            // params must not be null, and a missing UUID throws instead of reporting null, so
            // callers must handle both exceptions.
            val orderUuid = getOrderUUIDUseCase.execute(params!!.orderId)
                ?: throw IllegalStateException("A valid uuid was expected")

            when (val checkout = checkoutRepository.getCheckoutDefinition(orderUuid)) {
                is Either.Left -> onComplete(null)
                is Either.Right -> {
                    checkout.value.defaultCardId?.let {
                        val defaultCard = shopperRepository.getShopperDefaultCard(it)
                        if (defaultCard != null) onComplete(defaultCard.toShopperCard()) else onComplete(null)
                    } ?: onComplete(null)
                }
            }
        }
    }
}

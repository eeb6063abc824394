/*
 * Loads the sale restrictions for an order's products and converts them into SaleRestriction
 * models. The suspend execute switches to the IO dispatcher, so the repository call runs off the
 * caller's thread.
 */
package com.evtenix.shopper.logic.usecase.order

import com.evtenix.shopper.domain.repository.OrderRepository
import com.evtenix.shopper.logic.model.order.SaleRestriction
import com.evtenix.shopper.logic.usecase.SuspendableResultUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetProductRestrictionsUsecase(
    private val repository: OrderRepository
): SuspendableResultUseCase<List<SaleRestriction>, GetProductRestrictionsUsecase.Params> {

    override suspend fun execute(params: Params?): List<SaleRestriction> = withContext(
        Dispatchers.IO
    ) {
        // A null params throws NullPointerException at !! before the repository is called.
        SaleRestriction.from(repository.getProductSaleRestrictions(params!!.orderUuid))
    }

    data class Params(val orderUuid: String)
}

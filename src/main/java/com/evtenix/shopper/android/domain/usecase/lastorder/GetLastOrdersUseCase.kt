/*
 * Fetches every past order from the repository and maps the list with LastOrder.Mapper.mapAll.
 * Repository errors go to onError unchanged.
 */
package com.evtenix.shopper.android.domain.usecase.lastorder

import com.evtenix.shopper.android.domain.models.LastOrder
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.data.repository.LastOrdersRepository
import com.evtenix.shopper.logic.usecase.AsynchronousUseCase

class GetLastOrdersUseCase(private val repository: LastOrdersRepository) : AsynchronousUseCase<List<LastOrder>, UserError, Unit> {

    /**
     * The Unit params are never read, so passing null is fine.
     */
    override fun execute(params: Unit?, onSuccess: ((List<LastOrder>) -> Unit)?, onError: ((UserError) -> Unit)?) {
        repository.getLastOrders({
            onSuccess?.invoke(LastOrder.Mapper.mapAll(it))
        }, {
            onError?.invoke(it)
        })
    }

}

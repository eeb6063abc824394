/*
 * Fetches the detail of one past order by its uuid through the repository. On success the caller
 * gets a LastOrder mapped from the result; on failure it gets a UserError. Both outcomes go
 * through optional callbacks.
 */
package com.evtenix.shopper.android.domain.usecase.lastorder

import com.evtenix.shopper.android.domain.models.LastOrder
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.data.repository.LastOrdersRepository
import com.evtenix.shopper.logic.usecase.AsynchronousUseCase

class GetLastOrderDetailUseCase(private val repository: LastOrdersRepository) : AsynchronousUseCase<LastOrder, UserError, String> {

    override fun execute(params: String?, onSuccess: ((LastOrder) -> Unit)?, onError: ((UserError) -> Unit)?) {
        // A null uuid never reaches the repository. The caller gets an EXCEPTION-type UserError
        // instead, and nothing at all if onError is also null.
        params?.let { orderUuid ->
            callRepository(orderUuid, onSuccess, onError)
        } ?: onError?.invoke(UserError(UserError.Type.EXCEPTION, "Null order uuid"))
    }

    private fun callRepository(orderUuid: String, onSuccess: ((LastOrder) -> Unit)?, onError: ((UserError) -> Unit)?) {
        repository.getLastOrderDetail(orderUuid, {
            onSuccess?.invoke(LastOrder.Mapper.map(it))
        }, {
            onError?.invoke(it)
        })
    }

}

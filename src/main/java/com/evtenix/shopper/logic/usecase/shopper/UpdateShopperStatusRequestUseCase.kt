/*
 * Callback-style wrapper that forwards a status request to the repository and relays success or
 * error to optional caller callbacks.
 */
package com.evtenix.shopper.logic.usecase.shopper

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.data.remote.request.ShopperStatusRequest
import com.evtenix.shopper.data.repository.ShopperRepository
import com.evtenix.shopper.logic.usecase.AsynchronousUseCase

@Deprecated("use Either instead")
class UpdateShopperStatusRequestUseCase(
    private val shopperRepository: ShopperRepository
) : AsynchronousUseCase<Unit, UserError, UpdateShopperStatusRequestUseCase.Params> {

    /**
     * A null params or request throws NullPointerException. Success reaches onSuccess as Unit, and
     * a callback left null is skipped.
     */
    override fun execute(params: Params?, onSuccess: ((Unit) -> Unit)?, onError: ((UserError) -> Unit)?) =
        shopperRepository.updateShopperStatus(
            shopperStatusRequest = params?.shopperStatusRequest!!,
            onSuccess = { onSuccess?.invoke(Unit) },
            onError = { onError?.invoke(it) }
        )

    data class Params(val shopperStatusRequest: ShopperStatusRequest)
}

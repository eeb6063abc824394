/*
 * Looks up the default currency code for the given string through the repository, returning null
 * without a repository call when it is null.
 */
package com.evtenix.shopper.logic.usecase.order

import com.evtenix.shopper.domain.repository.OrderRepository
import com.evtenix.shopper.logic.usecase.SynchronousUseCase

class GetDefaultCurrencyCodeUseCase(private val repository: OrderRepository) : SynchronousUseCase<String?, String?> {

    override fun execute(params: String?): String? {
        return if (params != null) repository.getDefaultCurrencyCode(params) else null
    }

}

/*
 * Returns the shopper's user name by reading it synchronously from the shopper info repository,
 * ignoring params.
 */
package com.evtenix.shopper.android.domain.usecase

import com.evtenix.shopper.data.repository.ShopperInfoRepository
import com.evtenix.shopper.logic.usecase.SynchronousUseCase

open class GetUserNameUseCase(private val repository: ShopperInfoRepository) :
        SynchronousUseCase<String, Unit> {

    override fun execute(params: Unit?): String {
        return repository.getUserName()
    }

}

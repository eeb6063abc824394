/*
 * Removes the stored shopper username through the shopper info repository; it takes no input and
 * returns nothing.
 */
package com.evtenix.shopper.android.domain.usecase

import com.evtenix.shopper.data.repository.ShopperInfoRepository
import com.evtenix.shopper.logic.usecase.SynchronousUseCase

open class DeleteUserNameUseCase(val repository: ShopperInfoRepository) : SynchronousUseCase<Unit, Unit> {

    override fun execute(params: Unit?) {
        repository.removeUsername()
    }

}

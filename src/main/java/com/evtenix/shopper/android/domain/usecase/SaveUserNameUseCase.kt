/*
 * Sets the username on ShopperInfoRepository, storing an empty string in place of a null
 * parameter.
 */
package com.evtenix.shopper.android.domain.usecase

import com.evtenix.shopper.data.repository.ShopperInfoRepository
import com.evtenix.shopper.logic.usecase.SynchronousUseCase

open class SaveUserNameUseCase(val repository: ShopperInfoRepository) : SynchronousUseCase<Unit, String> {

    override fun execute(params: String?) {
        repository.setUsername(params ?: "")
    }
}

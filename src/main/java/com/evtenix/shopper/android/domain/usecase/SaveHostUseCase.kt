/*
 * Saves the host through LoginRepository.saveHost, storing an empty string when the parameter is
 * null.
 */
package com.evtenix.shopper.android.domain.usecase

import com.evtenix.shopper.data.repository.LoginRepository
import com.evtenix.shopper.logic.usecase.SynchronousUseCase

class SaveHostUseCase(private val repository: LoginRepository) : SynchronousUseCase<Unit, String> {

    override fun execute(params: String?) {
        repository.saveHost(params ?: "")
    }
}

/*
 * Returns the repository's account emails, turning a null result into an empty list so callers
 * never receive null.
 */
package com.evtenix.shopper.android.domain.usecase

import com.evtenix.shopper.data.repository.AccountsRepository
import com.evtenix.shopper.logic.usecase.SynchronousUseCase

class GetAccountsEmailUseCase(private val repository: AccountsRepository) :
  SynchronousUseCase<List<String>, Unit> {
  override fun execute(params: Unit?): List<String> = repository.getAccountsEmail() ?: emptyList()
}

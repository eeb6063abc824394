/*
 * Fetches shopper information from the repository and returns it as an Either, turning a success
 * into a Shopper and resolving a failure into a HandledError through the domain error factory.
 */
package com.evtenix.shopper.logic.usecase.shopper

import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.data.repository.ShopperRepository
import com.evtenix.shopper.domain.commons.DomainErrorFactory
import com.evtenix.shopper.domain.commons.HandledError
import com.evtenix.shopper.logic.model.shopper.Shopper
import com.evtenix.shopper.logic.usecase.SuspendableResultUseCase

class SaveShopperUseCase(
  private val shopperRepository: ShopperRepository,
  private val domainErrorFactory: DomainErrorFactory
) : SuspendableResultUseCase<Either<HandledError, Shopper>, SaveShopperUseCase.Params> {
  override suspend fun execute(params: Params?): Either<HandledError, Shopper> {
    return shopperRepository.fetchShopperInformation().concat(
      { Either.Right(it.toShopper()) },
      { Either.Left(it) }
    ).mapLeft(domainErrorFactory::resolveError)
  }

  /**
   * Carries no data; execute never reads it, so null may be passed.
   */
  class Params
}

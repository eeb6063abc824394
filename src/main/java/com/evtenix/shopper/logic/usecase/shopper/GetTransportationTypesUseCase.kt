/*
 * Returns the repository's list of transportation types unchanged, wrapping the suspending
 * repository call as a suspendable result use case.
 */
package com.evtenix.shopper.logic.usecase.shopper

import com.evtenix.shopper.android.enums.TransportationTypes
import com.evtenix.shopper.data.repository.ShopperRepository
import com.evtenix.shopper.logic.usecase.SuspendableResultUseCase

class GetTransportationTypesUseCase(
  private val shopperRepository: ShopperRepository
) :
  SuspendableResultUseCase<List<TransportationTypes>, String>
{
  override suspend fun execute(params: String?): List<TransportationTypes> {
    return shopperRepository.getTransportationType()
  }
}

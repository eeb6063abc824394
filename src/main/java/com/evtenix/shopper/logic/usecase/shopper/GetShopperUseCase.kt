/*
 * Returns the shopper through callbacks, reading the locally stored record first and turning to
 * the remote fetch-and-save use case only when no record is stored.
 */
package com.evtenix.shopper.logic.usecase.shopper

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.data.repository.ShopperRepository
import com.evtenix.shopper.logic.model.shopper.Shopper
import com.evtenix.shopper.logic.usecase.SuspendableUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class GetShopperUseCase(
  internal val shopperRepository: ShopperRepository,
  internal val fetchAndSaveShopperUseCase: FetchAndSaveShopperUseCase,
  private val parentJob: Job = Job()
) :
  SuspendableUseCase<Shopper, UserError, Unit>
{
  /**
   * Runs on the IO dispatcher under parentJob, so cancelling that job cancels a call in flight,
   * and both callbacks run on that context rather than the caller's.
   */
  override suspend fun execute(
    params: Unit?,
    onSuccess: ((Shopper) -> Unit),
    onError: ((UserError) -> Unit)
  ): Unit = withContext(parentJob + Dispatchers.IO) {
    val shopperFromDb = shopperRepository.getShopperInformation()

    if (shopperFromDb != null) {
      onSuccess(shopperFromDb.toShopper())
      // Returning here keeps a stored shopper from triggering the remote fetch; a null success
      // value from the fetch calls neither callback.
      return@withContext
    }

    // Nothing stored locally: fetch from remote and save
    fetchAndSaveShopperUseCase.execute()
      .fold({ error -> onError(error.userError) }) { it?.let(onSuccess) }
  }
}

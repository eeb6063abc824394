/*
 * Forwards the auto-assign-orders flag to the repository's last-order setter and relays its
 * success or error result to the caller's optional callbacks.
 */
package com.evtenix.shopper.logic.usecase.shopper

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.data.repository.ShopperRepository
import com.evtenix.shopper.logic.usecase.AsynchronousUseCase

class SetShopperLastOrderUseCase(
  private val shopperRepository: ShopperRepository
) :
  AsynchronousUseCase<Unit, UserError, SetShopperLastOrderUseCase.Params>
{
  override fun execute(
    params: Params?,
    onSuccess: ((Unit) -> Unit)?,
    onError: ((UserError) -> Unit)?
  ) {
    // Params must be non-null: the !! throws NullPointerException before the repository is
    // reached, while a null callback is simply skipped.
    shopperRepository.setShopperLastOrder(params!!.autoAssignOrders,
      { onSuccess?.invoke(it) },
      { onError?.invoke(it) })
  }

  data class Params(val autoAssignOrders: Boolean)
}

/*
 * Declares a suspending delivery start for an order, reporting the result through success or error
 * callbacks instead of returning it.
 */
package com.evtenix.shopper.data.repository.delivery

import com.evtenix.shopper.android.entity.responses.order.DeliveryAcceptedDetails
import com.evtenix.shopper.android.network.error.UserError

interface DeliveryRepository {

  suspend fun startDeliverProcess(
    orderUuid: String,
    onSuccess: (DeliveryAcceptedDetails) -> Unit,
    onError: (UserError) -> Unit
  )
}

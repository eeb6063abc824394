/*
 * Declares a suspending start of delivery for an order UUID that reports accepted details or a
 * UserError through callbacks.
 */
package com.evtenix.shopper.data.datasource

import com.evtenix.shopper.android.entity.responses.order.DeliveryAcceptedDetails
import com.evtenix.shopper.android.network.error.UserError

interface DeliveryDataSource {

    suspend fun startDeliverProcess(orderUuid: String,
                                     onSuccess: (DeliveryAcceptedDetails) -> Unit,
                                     onError: (UserError) -> Unit) : Unit

}

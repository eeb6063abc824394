/*
 * A contract for an order's call history and for asking for a call with given CallOptions, both
 * reporting through callbacks.
 */
package com.evtenix.shopper.data.repository

import com.evtenix.shopper.android.enums.CallOptions
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.data.remote.response.callhistory.CallHistoryResponse

interface CommunicationRepository {
    fun getOrderCalls(uuid: String, onSuccess: (List<CallHistoryResponse>) -> Unit, onFailure: (UserError) -> Unit)
    /**
     * Success carries no data; only onFailure receives a value, a UserError.
     */
    fun requestCall(uuid: String, callOptions: CallOptions, onSuccess: () -> Unit, onFailure: (UserError) -> Unit)
}

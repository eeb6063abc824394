/*
 * Declares callback-based calls for one order uuid: requesting a call with chosen CallOptions and
 * fetching the order's call history, with failures reported as UserError.
 */
package com.evtenix.shopper.data.datasource

import com.evtenix.shopper.android.enums.CallOptions
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.data.remote.response.callhistory.CallHistoryResponse

interface CommunicationDataSource {
    fun requestCall(uuid: String, callOptions: CallOptions, onSuccess: () -> Unit, onFailure: (UserError) -> Unit)
    fun getOrderCalls(uuid: String, onSuccess: (List<CallHistoryResponse>) -> Unit, onFailure: (UserError) -> Unit)
}

/*
 * A contract for fetching an order's chat rooms for a given receiver; success may deliver a null
 * ChatResponse, so callers must handle that case.
 */
package com.evtenix.shopper.data.repository

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.data.remote.response.ChatResponse

interface ChatRepository {
    fun retrieveChatRooms(orderUuid: String, receiver: String, onSuccess: (ChatResponse?) -> Unit, onError: (UserError) -> Unit)
}

/*
 * Declares a callback-based chat room fetch for an order UUID and receiver, where onSuccess may
 * receive a null response.
 */
package com.evtenix.shopper.data.datasource

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.data.remote.response.ChatResponse

interface ChatDataSource {
    fun retrieveChatRooms(orderUuid: String, receiver: String, onSuccess: (ChatResponse?) -> Unit, onError: (UserError) -> Unit)
}

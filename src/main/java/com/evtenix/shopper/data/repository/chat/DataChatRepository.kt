/*
 * Implements ChatRepository by handing each chat room lookup straight to a ChatDataSource.
 */
package com.evtenix.shopper.data.repository.chat

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.data.datasource.ChatDataSource
import com.evtenix.shopper.data.remote.response.ChatResponse
import com.evtenix.shopper.data.repository.ChatRepository

class DataChatRepository(private val remoteChatDataSource: ChatDataSource) : ChatRepository {

  override fun retrieveChatRooms(
    orderUuid: String,
    receiver: String,
    onSuccess: (ChatResponse?) -> Unit,
    onError: (UserError) -> Unit
  ) {
    // Callbacks pass through unchanged, so a null ChatResponse or a UserError reaches the caller
    // as the source sends it.
    remoteChatDataSource.retrieveChatRooms(orderUuid, receiver, onSuccess, onError)
  }

}

/*
 * Fetches a messaging API token for a named chat provider straight from the data source. The call
 * is not suspending, so it runs synchronously on the caller's thread.
 */
package com.evtenix.shopper.data.repository.messaging

import com.evtenix.chat.core.data.entity.TokenResponse
import com.evtenix.shopper.data.datasource.MessagingDataSource
import com.evtenix.shopper.data.repository.MessagingRepository

class DataMessagingRepository(
  private val dataSource: MessagingDataSource
) : MessagingRepository {

  override fun fetchMessagingApiToken(chatProvider: String): TokenResponse {
    return dataSource.fetchMessagingApiToken(chatProvider)
  }
}

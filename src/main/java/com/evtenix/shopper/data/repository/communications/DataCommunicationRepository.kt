/*
 * Forwards order call-history lookups and call requests to a communication data source, passing
 * the caller's success and failure callbacks through unchanged. The data source therefore decides
 * when each callback fires and on which thread.
 */
package com.evtenix.shopper.data.repository.communications

import com.evtenix.shopper.android.enums.CallOptions
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.data.datasource.CommunicationDataSource
import com.evtenix.shopper.data.remote.response.callhistory.CallHistoryResponse
import com.evtenix.shopper.data.repository.CommunicationRepository

class DataCommunicationRepository(
  val dataSource: CommunicationDataSource
) : CommunicationRepository {

  override fun getOrderCalls(
    uuid: String,
    onSuccess: (List<CallHistoryResponse>) -> Unit,
    onFailure: (UserError) -> Unit
  ) {
    dataSource.getOrderCalls(uuid, onSuccess, onFailure)
  }

  override fun requestCall(
    uuid: String,
    callOptions: CallOptions,
    onSuccess: () -> Unit,
    onFailure: (UserError) -> Unit
  ) {
    // callOptions is handed on as given; nothing here checks it.
    dataSource.requestCall(uuid, callOptions, onSuccess, onFailure)
  }
}

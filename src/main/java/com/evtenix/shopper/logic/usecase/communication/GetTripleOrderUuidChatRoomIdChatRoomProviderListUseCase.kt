/*
 * Gets the locally stored chat room triples from the order repository and passes them to
 * onSuccess. An empty list is treated as a failure. The result comes through the repository's
 * callback, so either outcome arrives when that callback runs.
 */
package com.evtenix.shopper.logic.usecase.communication

import android.util.Log
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.commons.CustomLogger
import com.evtenix.shopper.domain.repository.OrderRepository
import com.evtenix.shopper.logic.usecase.AsynchronousUseCase

typealias TripleListOfOrderUuidChatRoomIdChatRoomProvider = List<Triple<String, String, String>>

class GetTripleOrderUuidChatRoomIdChatRoomProviderListUseCase (
  private val orderRepository: OrderRepository,
  private val customLogger: CustomLogger?
): AsynchronousUseCase<TripleListOfOrderUuidChatRoomIdChatRoomProvider, UserError, Unit> {

  override fun execute(
    params: Unit?,
    onSuccess: ((TripleListOfOrderUuidChatRoomIdChatRoomProvider) -> Unit)?,
    onError: ((UserError) -> Unit)?
  ) {
    orderRepository.getLocallyStoredChatRoomIds {
      if (it.isNotEmpty()) {
        onSuccess ?.invoke(it)
      } else {
        // For an empty list, onError fires first with an UNHANDLED error, and then the same
        // message is logged if a logger was supplied.
        onError ?.invoke(
          UserError(
            UserError.Type.UNHANDLED,
            "Zero orders retrieved"
          )
        )
        customLogger ?.log(
          Log.ERROR,
          GetTripleOrderUuidChatRoomIdChatRoomProviderListUseCase::class.java.simpleName,
          "Zero orders retrieved"
        )
      }
    }
  }
}

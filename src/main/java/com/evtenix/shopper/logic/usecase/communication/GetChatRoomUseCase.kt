package com.evtenix.shopper.logic.usecase.communication

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.domain.repository.OrderRepository
import com.evtenix.shopper.logic.usecase.AsynchronousUseCase

/**
 * UseCase to get the chat room from a given [Params.orderUuid] parameter
 *
 * If the locally stored chat room uuid and its provider are valid, the result will be
 * passed into the success callback. In case it does not exist or is invalid,
 * this UseCase will fetch and save it through [FetchAndSaveChatRoomUseCase].
 */
class GetChatRoomUseCase(
    private val orderRepository: OrderRepository,
    private val fetchAndSaveChatRoomUseCase: FetchAndSaveChatRoomUseCase
) : AsynchronousUseCase<Pair<String?, String?>?, UserError, GetChatRoomUseCase.Params> {

    /**
     * @param params [Params] object that contains the required parameters for the chat room to be built
     * @param onSuccess Notifies a successful data retrieval as [Pair<String, String>] representing
     * the chat room uuid and its provider and null if is not valid
     * @param onError Catches a failure fetching the chat room as [UserError]
     */
    override fun execute(
        params: Params?,
        onSuccess: ((Pair<String?, String?>?) -> Unit)?,
        onError: ((UserError) -> Unit)?
    ) {
        // The local copy is read first, and the network is used only when it is missing or
        // incomplete.
        orderRepository.getChatRoomFromLocal(orderUuid = params!!.orderUuid) { chatRoom ->
            if (isChatRoomInDatabase(chatRoom)) {
                // A valid stored room is returned as is, without checking the server again.
                onSuccess?.invoke(chatRoom)
            } else {
                // A fallback success may still be null when the server has no usable room either.
                fetchAndSaveChatRoomUseCase.execute(
                    params = FetchAndSaveChatRoomUseCase.Params(orderUuid = params.orderUuid),
                    onSuccess = { onSuccess?.invoke(it) },
                    onError = { onError?.invoke(it) })
            }
        }
    }

    /**
     * Both the room id and the provider must be non-blank, e.g. ("abc", "") counts as absent and
     * triggers a fetch.
     */
    private fun isChatRoomInDatabase(chatRoom: Pair<String?, String?>?): Boolean =
        chatRoom != null && chatRoom.first.isNullOrBlank().not() && chatRoom.second.isNullOrBlank().not()

    /**
     * Required parameters to return the chat room
     *
     * @param orderUuid The unique identifier for the order whose chat room is being queried.
     */
    class Params(val orderUuid: String)
}

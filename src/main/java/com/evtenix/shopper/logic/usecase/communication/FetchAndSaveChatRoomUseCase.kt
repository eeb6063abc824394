package com.evtenix.shopper.logic.usecase.communication

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.commons.CustomLogger
import com.evtenix.shopper.data.repository.ChatRepository
import com.evtenix.shopper.domain.repository.OrderRepository
import com.evtenix.shopper.logic.usecase.AsynchronousUseCase

/**
 * UseCase to fetch a chat room and save that room into the order identified by the given
 * [Params.orderUuid] parameter
 */
class FetchAndSaveChatRoomUseCase(
    private val repository: ChatRepository,
    private val orderRepository: OrderRepository,
    private val logger: CustomLogger? = null
) : AsynchronousUseCase<Pair<String, String>?, UserError, FetchAndSaveChatRoomUseCase.Params> {

    /**
     * Every room lookup is made for the customer side of the order.
     */
    private val receiver = "customer"

    /**
     * Fetches a chat room and stores the information [Pair<String, String>]
     * so the UI layer can continue make use of it
     *
     * @param params [Params] object that contains the required parameters for the chat room to be queried
     * @param onSuccess Notifies a successful data retrieval as [Pair<String, String>] representing
     * the room and the provider; and null if no room was created
     * @param onError Notifies a failure fetching the chat room attending the error as [UserError]
     */
    override fun execute(
        params: Params?,
        onSuccess: ((Pair<String, String>?) -> Unit)?,
        onError: ((UserError) -> Unit)?
    ) {
        // A null params throws here before any request is made, so no callback is invoked.
        repository.retrieveChatRooms(
            orderUuid = params!!.orderUuid,
            receiver = receiver,
            onSuccess = { roomWithProvider ->
                if (roomWithProvider == null
                    || roomWithProvider.roomId.isNullOrBlank()
                    || roomWithProvider.provider.isNullOrBlank()
                ) {
                    // A missing room, or a blank room id or provider, counts as success with no
                    // room, not as an error, and nothing is written to the order.
                    onSuccess?.invoke(null)
                } else {
                    // The room is saved before success is reported, so callers that read the order
                    // afterwards see the same room.
                    orderRepository.updateOrderChatRoom(params.orderUuid, roomWithProvider) { dbResult ->
                        if (dbResult > 0) {
                            // A positive result means at least one row was updated, e.g. 1 when
                            // the order exists.
                            onSuccess?.invoke(Pair(roomWithProvider.roomId, roomWithProvider.provider))
                        } else {
                            // Zero rows updated means the order was not found, so the fetched room
                            // is dropped and reported as an unhandled error.
                            onError?.invoke(
                                UserError(
                                    UserError.Type.UNHANDLED,
                                    "Order ${params.orderUuid} does not exists or an invalid roomId ${roomWithProvider.roomId} was received"
                                )
                            )
                            // 6 is the error priority level
                            logger?.log(
                                6,
                                FetchAndSaveChatRoomUseCase::class.java.simpleName,
                                "Order ${params.orderUuid} does not exists or an invalid roomId ${roomWithProvider.roomId} was received"
                            )
                        }
                    }
                }
            },
            onError = { userError ->
                onError?.invoke(userError)
            }
        )
    }

    /**
     * Required parameters to execute the chat room creation
     *
     * @param orderUuid The unique identifier for the order whose chat room is being queried.
     */
    class Params(val orderUuid: String)
}

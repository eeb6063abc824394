/*
 * Looks up the chat room for an order and receiver through a service that RestServiceManager
 * builds on each call. A 404 from the server is folded into success with a null result. onSuccess
 * must therefore handle null both for that case and for an empty body. Every other failure becomes
 * a UserError for onError.
 */
package com.evtenix.shopper.data.datasource.remote

import com.evtenix.shopper.android.commons.RestServiceManager
import com.evtenix.shopper.android.network.error.ErrorFactory
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.data.datasource.ChatDataSource
import com.evtenix.shopper.data.remote.response.ChatResponse
import com.evtenix.shopper.data.remote.service.ChatApiDefinitions
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class RemoteChatDataSource(
    private val manager: RestServiceManager
) : ChatDataSource {

    private fun getService(): ChatApiDefinitions =
        manager.createService(ChatApiDefinitions::class.java)

    override fun retrieveChatRooms(
        orderUuid: String,
        receiver: String,
        onSuccess: (ChatResponse?) -> Unit,
        onError: (UserError) -> Unit
    ) {
        getService().getChatRoomId(
            orderUuid,
            receiver,
            callback = object : Callback<ChatResponse> {
                // The body is forwarded as it arrives, which may be null.
                override fun success(chatResponse: ChatResponse?, response: Response?) =
                    onSuccess(chatResponse)

                override fun failure(error: RetrofitError?) {
                    // A missing chat room is reported as an empty result rather than an error
                    if (error?.response?.status == 404) {
                        onSuccess(null)
                        return
                    }
                    // This is reached for non-404 statuses and for failures with no HTTP response,
                    // where error?.response is null and the status check is false.
                    val errorContainer = ErrorFactory.make(error)
                    val inError = errorContainer.userError
                    onError(inError)
                }
            }
        )
    }
}

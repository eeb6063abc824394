/*
 * Sends an image as a chat message. The image URL becomes the message body, tagged with the IMAGE
 * element type name. The chat manager's failure and success callbacks are forwarded through the
 * thread runner to onError and onComplete.
 */
package com.evtenix.chat.core.domain.usecase

import com.evtenix.chat.core.data.chat.ChatManager
import com.evtenix.chat.core.domain.model.ElementType
import com.evtenix.chat.core.utils.ThreadRunner

class SendImageMessageUseCase(
    private val chatManager: ChatManager,
    override val runner: ThreadRunner
) : CompletableUseCase<SendImageMessageUseCase.Params, Throwable> {

    override fun execute(params: Params, onError: ((Throwable) -> Unit)?, onComplete: () -> Unit) =
        chatManager.sendMessage(
            roomId = params.roomId,
            type = ElementType.IMAGE.name,
            message = params.imageUrl,
            onFailure = { error -> runner.run(onError, error) },
            onSuccess = { runner.run(onComplete) }
        )

    /**
     * The URL is sent as given; nothing is uploaded here.
     */
    class Params(val roomId: String, val imageUrl: String)
}

/*
 * Reads the chat id from ShopperPreferences synchronously; params is never read, so every
 * argument, including null, gives the same result.
 */
package com.evtenix.shopper.logic.usecase.order

import com.evtenix.shopper.android.utils.interfaces.ShopperPreferences
import com.evtenix.shopper.logic.usecase.SynchronousUseCase
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

class GetChatIdUseCase(private val shopperPreferences: ShopperPreferences) : CoroutineScope, SynchronousUseCase<String?, String?> {

    private val coroutineJob: CompletableJob = Job()
    override val coroutineContext: CoroutineContext = coroutineJob + Dispatchers.Main

    /**
     * The call runs on the caller's thread and returns whatever the preferences hold, possibly
     * null.
     */
    override fun execute(params: String?): String? {
        return shopperPreferences.getChatId()
    }
}

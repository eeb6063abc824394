/*
 * Blocks the caller until the repository has been sent a fixed one-entry capability list along
 * with the String given as params.
 */
package com.evtenix.shopper.logic.usecase.application

import com.evtenix.shopper.domain.repository.ApplicationRepository
import com.evtenix.shopper.logic.usecase.SynchronousUseCase
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class SendAppCapabilitiesUseCase(
    private val repository: ApplicationRepository
) : SynchronousUseCase<Unit, String>, CoroutineScope {

    private val coroutineJob: CompletableJob = Job()
    override val coroutineContext: CoroutineContext = coroutineJob + Dispatchers.Main

    override fun execute(params: String?) {
        // runBlocking holds the calling thread until the repository call, run on the IO
        // dispatcher, returns.
        runBlocking {
            withContext(Dispatchers.IO) {
                // A null params throws NullPointerException here, before the repository is
                // reached.
                repository.sendAppCapabilities(
                    params!!, arrayListOf("PICKER_WITH_CHAT")
                )
            }
        }
    }
}

/*
 * Suspending contract that passes its Result to onComplete instead of returning it.
 */
package com.evtenix.shopper.logic.usecase

interface SuspendableCompletableUseCase<out Result, in Params> {
    suspend fun execute(params: Params? = null, onComplete: (Result) -> Unit)
}

/*
 * Suspending contract where both the success and the error callbacks are required.
 */
package com.evtenix.shopper.logic.usecase

interface SuspendableUseCase<out Result, out Error, in Params> {
    suspend fun execute(
        params: Params? = null,
        onSuccess: (Result) -> Unit,
        onError: ((Error) -> Unit)
    )
}

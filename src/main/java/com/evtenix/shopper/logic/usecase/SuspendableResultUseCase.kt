/*
 * Suspending contract that returns its Result directly; params may be omitted as null.
 */
package com.evtenix.shopper.logic.usecase

interface SuspendableResultUseCase<out Result, in Params> {
    suspend fun execute(params: Params? = null): Result
}

/*
 * Callback contract: a use case reports its Result or Error through optional handlers.
 */
package com.evtenix.shopper.logic.usecase

interface AsynchronousUseCase<Result, Error, in Params> {
    fun execute(
        params: Params? = null,
        onSuccess: ((Result) -> Unit)? = null,
        onError: ((Error) -> Unit)? = null
    )
}

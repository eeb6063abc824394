package com.evtenix.chat.core.domain.usecase

import com.evtenix.chat.core.utils.ThreadRunner

/**
 * Use case that reports only completion or an error, both passed through the runner.
 */
interface CompletableUseCase<in Params, Error : Throwable> {
    val runner: ThreadRunner

    fun execute(params: Params, onError: ((Error) -> Unit)? = null, onComplete: () -> Unit)
}

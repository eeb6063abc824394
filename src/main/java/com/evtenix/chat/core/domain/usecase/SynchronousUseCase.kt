/*
 * Contract for use cases that return their result directly from execute.
 */
package com.evtenix.chat.core.domain.usecase

interface SynchronousUseCase<in Params, out Result> {
    fun execute(params: Params): Result
}

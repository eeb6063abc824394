/*
 * Blocking contract that returns its Result directly; params defaults to null.
 */
package com.evtenix.shopper.logic.usecase

interface SynchronousUseCase<Result, in Params> {
    fun execute(params: Params? = null): Result
}

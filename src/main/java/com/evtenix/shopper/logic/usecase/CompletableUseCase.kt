/*
 * Work that reports its outcome to onComplete; cancel does nothing unless overridden.
 */
package com.evtenix.shopper.logic.usecase

interface CompletableUseCase<in Params, T> {
    fun execute(params: Params? = null, onComplete: (T)-> Unit)
    fun cancel() {}
}

/*
 * Contract for a use case that emits its results as a Flow.
 */
package com.evtenix.shopper.logic.usecase

import kotlinx.coroutines.flow.Flow

interface FlowableUseCase<out Result, in Params> {
    fun execute(params: Params? = null): Flow<Result>
}

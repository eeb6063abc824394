package com.evtenix.shopper.logic.usecase.order

import com.evtenix.shopper.domain.repository.OrderRepository
import com.evtenix.shopper.logic.model.order.FeatureFlags
import com.evtenix.shopper.logic.usecase.CompletableUseCase

/**
 * Use case for retrieving the feature flags of an order.
 *
 *<br/>
 * [Params] Parameters needed to retrieve the feature flags.
 * [FeatureFlags] Result of the feature flags retrieved.
 *
 * @param orderRepository the order repository.
 */
class GetFeatureFlagsUseCase(
    val orderRepository: OrderRepository,
) : CompletableUseCase<GetFeatureFlagsUseCase.Params, FeatureFlags?> {

    /**
     * Parameter class that contains all the parameters needed to get the feature flags.
     */
    class Params(val orderUuid: String)

    /**
     * Params is nullable in the interface, but this use case needs an order uuid, so a null params
     * throws before the repository is reached.
     */
    override fun execute(params: Params?, onComplete: (FeatureFlags?) -> Unit) {
        /**
         * The repository result is mapped into the logic model before the caller sees it, so
         * callers never handle the repository type.
         */
        orderRepository.getFeatureFlags(params!!.orderUuid) { featureFlags ->
            onComplete(FeatureFlags.from(featureFlags))
        }
    }
}

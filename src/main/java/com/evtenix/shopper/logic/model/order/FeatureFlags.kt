/*
 * Copies feature-flag responses field by field into a domain object, and a null response gives
 * null.
 */
package com.evtenix.shopper.logic.model.order

import com.evtenix.shopper.data.remote.response.order.FeatureFlagsResponse

/**
 * Every flag stays nullable and defaults to null, so an absent flag remains distinct from an
 * explicit false.
 */
class FeatureFlags(
    val pickingWithBelritra: Boolean? = null,
    val signatureDisabled: Boolean? = null,
    val cameraxEnabled: Boolean? = null
) {

    companion object {

        fun from(input: FeatureFlagsResponse?): FeatureFlags? {
            return input?.let {
                FeatureFlags(
                    pickingWithBelritra = input.pickingWithBelritra,
                    signatureDisabled = input.signatureDisabled,
                    cameraxEnabled = input.cameraxEnabled
                )
            }
        }

    }

}

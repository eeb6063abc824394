/*
 * Maps a capabilities response into flags saying which shopper actions are allowed, each read from
 * the response's optional picking section.
 */
package com.evtenix.shopper.logic.model.order

import com.evtenix.shopper.android.entity.responses.CapabilitiesResponse
import com.evtenix.shopper.logic.BaseMapper

data class Capabilities(
    val canAddProduct: Boolean,
    val canCallCustomer: Boolean,
    val canChatCustomer: Boolean,
    val canBuyAlcohol: Boolean,
    val canBuyTobacco: Boolean
) {

    companion object : BaseMapper<Capabilities?, CapabilitiesResponse?>() {
        /**
         * Returns null only when the response itself is null, so callers must handle null apart
         * from the all-true result given when picking or a single flag is missing.
         */
        override fun map(input: CapabilitiesResponse?): Capabilities? {
            // Without picking capabilities every action is allowed
            return input?.let {
                Capabilities(
                    canAddProduct = input.picking?.addProducts ?: true,
                    canCallCustomer = input.picking?.callCustomer ?: true,
                    canChatCustomer = input.picking?.chatEnabled ?: true,
                    canBuyAlcohol = input.picking?.alcoholEnabled ?: true,
                    canBuyTobacco = input.picking?.tobaccoEnabled ?: true,
                )
            }
        }
    }
}

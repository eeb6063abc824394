/*
 * Holds a disclaimer and the list of items shown when accepting an order. It is built from an
 * optional response, and AcceptOrderInformationItem.from maps the items.
 */
package com.evtenix.shopper.logic.model.order

import com.evtenix.shopper.android.entity.responses.CustomOrderInformationResponse

data class AcceptOrderInformation(
    val disclaimer: String,
    val items: List<AcceptOrderInformationItem>
) {
    companion object {
        /**
         * A null input gives null, not an object with empty fields.
         */
        fun from(input: CustomOrderInformationResponse?): AcceptOrderInformation? = input?.let {
            AcceptOrderInformation(
                disclaimer = input.disclaimer,
                items = AcceptOrderInformationItem.from(input.itemResponses)
            )
        }
    }
}

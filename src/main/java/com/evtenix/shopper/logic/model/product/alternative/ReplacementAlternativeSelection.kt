/*
 * Models a replacement choice for a product: the original item, the suggested alternatives, the
 * one selected, and whether it was refunded. The companion mapper builds it from a network
 * response.
 */
package com.evtenix.shopper.logic.model.product.alternative

import com.evtenix.shopper.data.remote.response.ReplacementAlternativeSelectionResponse
import com.evtenix.shopper.logic.BaseMapper

data class ReplacementAlternativeSelection(
    var original: ProductAlternative? = null,
    var suggested: List<ProductAlternative>? = null,
    var selected: ProductAlternative? = null,
    var refunded: Boolean? = null
) {

    companion object Mapper :
        BaseMapper<ReplacementAlternativeSelection, ReplacementAlternativeSelectionResponse>() {

        override fun map(input: ReplacementAlternativeSelectionResponse): ReplacementAlternativeSelection {
            // A response field that is null stays null here. Present alternatives go through the
            // ProductAlternative mapper, and refunded is copied unchanged.
            return ReplacementAlternativeSelection(
                original = (input.original?.let { ProductAlternative.map(it) }),
                suggested = input.suggested?.let { ProductAlternative.mapAllResponses(it) },
                selected = input.selected?.let { ProductAlternative.map(it) },
                refunded = input.refunded
            )
        }

    }

}

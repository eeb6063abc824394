/*
 * Copies an ItemConsiderationResponse's title, text, iconset and colour unchanged into an
 * immutable ItemConsideration through the BaseMapper companion.
 */
package com.evtenix.shopper.logic.model.order

import com.evtenix.shopper.android.entity.responses.Iconset
import com.evtenix.shopper.android.entity.responses.ItemConsiderationResponse
import com.evtenix.shopper.logic.BaseMapper

data class ItemConsideration(
        val title: String,
        val text: String,
        val iconset: Iconset,
        val color: String
) {
    companion object : BaseMapper<ItemConsideration, ItemConsiderationResponse>() {
        /**
         * The arguments are positional, so their order must match the constructor's order: title,
         * text, iconset, color.
         */
        override fun map(input: ItemConsiderationResponse) =
                ItemConsideration(input.title, input.text, input.iconset, input.color)
    }
}

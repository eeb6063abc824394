/*
 * Adds a list of item considerations to a consideration, passing its title and description to the
 * Consideration constructor and also overriding them.
 */
package com.evtenix.shopper.logic.model.order

import com.evtenix.shopper.android.entity.responses.DefaultConsiderationResponse
import com.evtenix.shopper.logic.BaseMapper

data class DefaultConsideration(
    override val title: String,
    override val description: String,
    val items: List<ItemConsideration>
) : Consideration(title, description) {

    companion object : BaseMapper<DefaultConsideration?, DefaultConsiderationResponse?>() {

        /**
         * A null response gives null; items are converted in one call through
         * ItemConsideration.mapAll.
         */
        override fun map(input: DefaultConsiderationResponse?): DefaultConsideration? {
            return input?.let {
                DefaultConsideration(
                    title = it.title,
                    description = it.description,
                    items = ItemConsideration.mapAll(it.items)
                )
            }
        }

    }

}

package com.evtenix.shopper.logic.model.order

import com.evtenix.shopper.android.entity.responses.ConsiderationResponse

/**
 * A consideration shown to the shopper: a title and a description. DefaultConsideration adds its
 * items.
 */
open class Consideration(open val title: String, open val description: String) {

    companion object {
        /**
         * A null response gives null.
         */
        fun from(input: ConsiderationResponse?): Consideration? =
            input?.let { Consideration(it.title, it.description) }
    }
}

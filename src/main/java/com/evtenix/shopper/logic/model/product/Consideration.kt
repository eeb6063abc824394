/*
 * Pairs a title with a description. The named companion Mapper converts each ConsiderationResponse
 * field for field.
 */
package com.evtenix.shopper.logic.model.product

import com.evtenix.shopper.android.entity.responses.ConsiderationResponse
import com.evtenix.shopper.logic.BaseMapper

data class Consideration constructor(
        val title: String,
        val description: String
) {
    /**
     * Because the companion is named Mapper, other mappers reach it as Consideration.Mapper, as
     * OldProductDetails does.
     */
    companion object Mapper : BaseMapper<Consideration, ConsiderationResponse>() {
        override fun map(input: ConsiderationResponse): Consideration = Consideration(input.title, input.description)
    }
}

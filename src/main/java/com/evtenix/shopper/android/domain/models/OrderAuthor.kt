/*
 * Holds an order author's name, role and picture URL in mutable fields; its companion maps an
 * OrderAuthorResponse, turning a missing picture URL into "".
 */
package com.evtenix.shopper.android.domain.models

import com.evtenix.shopper.android.entity.responses.OrderAuthorResponse
import com.evtenix.shopper.logic.BaseMapper

data class OrderAuthor(
    var pictureUrl: String,
    var name: String,
    var role: String
) {
    companion object Mapper : BaseMapper<OrderAuthor, OrderAuthorResponse>() {

        override fun map(input: OrderAuthorResponse) = OrderAuthor(
            name = input.name,
            role = input.role,
            pictureUrl = input.pictureUrl ?: ""
        )
    }
}

/*
 * Carries an order author's picture URL, name and role for the UI. Its companion maps the domain
 * OrderAuthor field by field, using named arguments because the constructor order differs.
 */
package com.evtenix.shopper.android.ui.recentorderinstructions.model

import com.evtenix.shopper.android.domain.models.OrderAuthor
import com.evtenix.shopper.logic.BaseMapper

data class OrderAuthorModel(
  var pictureUrl: String,
  var name: String,
  var role: String
) {
    companion object Mapper : BaseMapper<OrderAuthorModel, OrderAuthor>() {
        override fun map(input: OrderAuthor): OrderAuthorModel {
            return OrderAuthorModel(
                name = input.name,
                role = input.role,
                pictureUrl = input.pictureUrl
            )
        }
    }
}

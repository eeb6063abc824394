/*
 * Builds a Customer from a CustomerResponse through the companion mapper, copying the raw full
 * name and the avatar unchanged.
 */
package com.evtenix.shopper.logic.model.participant

import com.evtenix.shopper.android.entity.responses.CustomerResponse
import com.evtenix.shopper.logic.BaseMapper

class Customer(
        var fullName: String?,
        val avatar: String?
) {
    /**
     * The companion object is itself the mapper, so callers write Customer.map(response).
     */
    companion object : BaseMapper<Customer, CustomerResponse>() {
        override fun map(input: CustomerResponse): Customer {
            return Customer(
                    fullName = input.rawFullName,
                    avatar = input.avatar
            )
        }
    }
}

/*
 * Contract for commands that run a query and return order responses.
 */
package com.evtenix.shopper.android.injection.command

import com.evtenix.shopper.android.entity.responses.OrderResponse

interface OrderCommand {
    fun executeQuery(): List<OrderResponse>
}

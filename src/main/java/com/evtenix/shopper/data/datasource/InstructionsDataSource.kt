/*
 * Declares access to order instructions. It has a callback-based fetch of an order's instruction
 * list. It also has synchronous lookups of read-instruction identifiers, which are keyed by
 * numeric order id, type and status, and per-product totals and unseen counts.
 */
package com.evtenix.shopper.data.datasource

import com.evtenix.shopper.android.entity.responses.OrderInstructionResponse
import com.evtenix.shopper.android.enums.OrderStatuses
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.network.error.UserError

interface InstructionsDataSource {
    fun getOrderInstructions(orderUuid: String, onSuccess: (List<OrderInstructionResponse>) -> Unit, onError: (UserError) -> Unit)
    fun getReadInstructionsIdentifiers(orderId: Int, orderType: OrderTypes, orderStatus: OrderStatuses): Set<String>
    fun getProductInstructionsCount(orderUuid: String, branchProductId: Long): Int
    fun getUnseenInstructionsCount(orderUuid: String, branchProductId: Long): Int
}

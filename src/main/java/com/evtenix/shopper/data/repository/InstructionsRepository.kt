/*
 * A contract for order instructions. It offers one fetch that reports through callbacks,
 * synchronous lookups of read identifiers and per-product counts, a Flow of unseen counts, and a
 * notifier for inserted items.
 */
package com.evtenix.shopper.data.repository

import com.evtenix.shopper.android.entity.responses.OrderInstructionResponse
import com.evtenix.shopper.android.enums.OrderStatuses
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.network.error.UserError

import kotlinx.coroutines.flow.Flow

interface InstructionsRepository {
    fun getOrderInstructions(
        orderUuid: String,
        onSuccess: (List<OrderInstructionResponse>) -> Unit,
        onError: (UserError) -> Unit
    )

    /**
     * Returns a Set, so each identifier appears only once; the lookup is keyed by the numeric
     * order id plus type and status rather than by uuid.
     */
    fun getReadInstructionsIdentifiers(
        orderId: Int,
        orderType: OrderTypes,
        orderStatus: OrderStatuses
    ): Set<String>

    fun getProductInstructionsCount(
        orderUuid: String,
        branchProductId: Long
    ): Int

    /**
     * Unlike getProductInstructionsCount, this returns a Flow that callers collect, and it may
     * emit more than once.
     */
    fun getUnseenInstructionsCount(
        orderUuid: String,
        branchProductId: Long
    ): Flow<Int>

    fun instructionItemInserted(
        orderUuid: String,
        branchProductId: Long
    )
}

/*
 * Serves order instructions by splitting the work between two sources: the remote one fetches
 * instruction lists, and the local one answers read, count and unseen queries. It also keeps one
 * state flow of the unseen count. getUnseenInstructionsCount must run first to create that flow.
 * instructionItemInserted then pushes fresh counts into it.
 */
package com.evtenix.shopper.data.repository.shopper

import com.evtenix.shopper.android.entity.responses.OrderInstructionResponse
import com.evtenix.shopper.android.enums.OrderStatuses
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.data.datasource.InstructionsDataSource
import com.evtenix.shopper.data.repository.InstructionsRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class DataInstructionsRepository(
    private val dataSource: InstructionsDataSource,
    private val localDataSource: InstructionsDataSource
) : InstructionsRepository {

    /**
     * This is null until the first unseen-count request. It is replaced on every later request, so
     * only the flow returned last gets updates.
     */
    private var instructionInserted: MutableStateFlow<Int>? = null

    override fun getReadInstructionsIdentifiers(orderId: Int, orderType: OrderTypes, orderStatus: OrderStatuses): Set<String> {
        return localDataSource.getReadInstructionsIdentifiers(orderId, orderType, orderStatus)
    }

    override fun getOrderInstructions(
        orderUuid: String,
        onSuccess: (List<OrderInstructionResponse>) -> Unit,
        onError: (UserError) -> Unit
    ) {
        dataSource.getOrderInstructions(orderUuid, onSuccess, onError)
    }

    override fun getProductInstructionsCount(orderUuid: String, branchProductId: Long): Int {
        return localDataSource.getProductInstructionsCount(orderUuid, branchProductId)
    }

    override fun getUnseenInstructionsCount(orderUuid: String, branchProductId: Long): Flow<Int> {
        val unseenCount = localDataSource.getUnseenInstructionsCount(orderUuid, branchProductId)
        instructionInserted = MutableStateFlow(unseenCount)
        // The read-only view stops callers from emitting. Updates come only through
        // instructionItemInserted.
        return instructionInserted!!.asStateFlow()
    }

    /**
     * If no flow exists yet, this call does nothing. Because a state flow skips equal values,
     * collectors see a change only when the recount differs, for example moving from 2 to 3.
     */
    override fun instructionItemInserted(orderUuid: String, branchProductId: Long) {
        // tryEmit always succeeds on a MutableStateFlow, so the new count is never dropped.
        instructionInserted?.tryEmit(
            localDataSource.getUnseenInstructionsCount(orderUuid, branchProductId)
        )
    }
}

/*
 * Answers instruction queries for an order from local storage and hands lookups to static helpers
 * on OrderInstruction. Reading identifiers filters the full instruction list in memory, while the
 * two count methods return helper results directly.
 */
package com.evtenix.shopper.data.datasource.local

import androidx.collection.ArraySet
import com.evtenix.shopper.android.entity.responses.OrderInstructionResponse
import com.evtenix.shopper.android.enums.OrderStatuses
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.injection.ContentResolverWrapper
import com.evtenix.shopper.android.model.entities.OrderInstruction
import com.evtenix.shopper.android.model.types.InstructionStatus
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.data.datasource.InstructionsDataSource

class LocalInstructionDataSource(val contentResolverWrapper: ContentResolverWrapper) : InstructionsDataSource {

    override fun getOrderInstructions(orderUuid: String, onSuccess: (List<OrderInstructionResponse>) -> Unit,
                                      onError: (UserError) -> Unit) {
        TODO("not implemented")
    }

    override fun getReadInstructionsIdentifiers(orderId: Int, orderType: OrderTypes,
                                       orderStatus: OrderStatuses): Set<String> {
        val orderInstructions = OrderInstruction.getAllInstructions(contentResolverWrapper,
            orderId.toString(), orderType)
        // Keeps the remote identifier of each instruction that is marked READ and whose readStatus
        // equals the given order status. ArraySet drops duplicate identifiers, and when nothing
        // matches the set is empty.
        return ArraySet<String>().apply {
            for (orderInstruction in orderInstructions) {
                if (orderInstruction.readStatus == orderStatus && orderInstruction.status ==
                    InstructionStatus.READ)
                    add(orderInstruction.remoteIdentifier)
            }
        }
    }

    override fun getProductInstructionsCount(orderUuid: String, branchProductId: Long): Int {
        // The count comes from building the product's instruction list and taking its size.
        return OrderInstruction.getProductInstructionsByItemId(orderUuid, branchProductId).size
    }

    override fun getUnseenInstructionsCount(orderUuid: String, branchProductId: Long): Int {
        // Unlike the method above, the helper returns the number directly.
        return OrderInstruction.numberOfUnseenInstructionsByItemId(orderUuid, branchProductId)
    }

}

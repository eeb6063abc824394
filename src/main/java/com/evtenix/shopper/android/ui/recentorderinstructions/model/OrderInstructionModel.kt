/*
 * Converts a domain order instruction into a UI model by copying id, statuses and date and
 * delegating author and detail to their mappers. Because the detail goes through
 * OrderInstructionDetailModel.Mapper, its nested sample, product and images are converted in the
 * same call.
 */
package com.evtenix.shopper.android.ui.recentorderinstructions.model

import com.evtenix.shopper.android.domain.models.OrderInstruction
import com.evtenix.shopper.android.enums.OrderStatuses
import com.evtenix.shopper.logic.BaseMapper
import java.util.Date

data class OrderInstructionModel(
        var id: String,
        var author: OrderAuthorModel,
        var startStatus: OrderStatuses,
        var endStatus: OrderStatuses,
        var readStatus: OrderStatuses,
        var createdAt: Date,
        var orderInstructionDetail: OrderInstructionDetailModel
) {
    companion object Mapper: BaseMapper<OrderInstructionModel, OrderInstruction>() {
        override fun map(input: OrderInstruction): OrderInstructionModel {
            return OrderInstructionModel(
                    id = input.id,
                    author = OrderAuthorModel.Mapper.map(input.author),
                    startStatus = input.startStatus,
                    endStatus= input.endStatus,
                    readStatus= input.readStatus,
                    createdAt = input.createdAt,
                    orderInstructionDetail = OrderInstructionDetailModel.Mapper.map(input.orderInstructionDetail)
            )
        }
    }
}

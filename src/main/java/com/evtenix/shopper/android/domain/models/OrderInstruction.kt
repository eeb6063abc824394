/*
 * Models one instruction on an order: its author, start, end and read statuses, creation time and
 * detail. The companion mapper builds it from the response form, copying simple fields directly
 * and passing the author and detail to their own mappers, so changes in those response types flow
 * through here.
 */
package com.evtenix.shopper.android.domain.models

import com.evtenix.shopper.android.entity.responses.OrderInstructionResponse
import com.evtenix.shopper.android.enums.OrderStatuses
import com.evtenix.shopper.logic.BaseMapper
import java.util.Date

data class OrderInstruction(
        var id: String,
        var author: OrderAuthor,
        var startStatus: OrderStatuses,
        var endStatus: OrderStatuses,
        var readStatus: OrderStatuses,
        var createdAt: Date,
        var orderInstructionDetail: OrderInstructionDetail) {

    companion object Mapper : BaseMapper<OrderInstruction, OrderInstructionResponse>() {
        /**
         * Status and date values are assigned as they are, so the domain object refers to the same
         * Date instance as the response.
         */
        override fun map(input: OrderInstructionResponse): OrderInstruction {
            return OrderInstruction(
                    id = input.id,
                    author = OrderAuthor.Mapper.map(input.author),
                    startStatus = input.startStatus,
                    endStatus = input.endStatus,
                    readStatus = input.readStatus,
                    createdAt = input.createdAt,
                    orderInstructionDetail = OrderInstructionDetail.map(input.orderInstructionDetail)
            )
        }
    }
}

/*
 * Holds one image attached to an order instruction and builds it from its response form;
 * OrderInstructionDetail uses this mapper's mapAll to turn a response image list into domain
 * objects.
 */
package com.evtenix.shopper.android.domain.models

import com.evtenix.shopper.android.entity.responses.imageinstruction.OrderImageInstructionResponse
import com.evtenix.shopper.logic.BaseMapper

data class OrderImageInstruction(
        var imageId: Long,
        var filename: String,
        var url: String,
        var contentType: String
) {
    companion object Mapper : BaseMapper<OrderImageInstruction, OrderImageInstructionResponse>() {
        /**
         * Copies all four fields one to one, with no defaults or checks.
         */
        override fun map(input: OrderImageInstructionResponse): OrderImageInstruction {
            return OrderImageInstruction(
                    imageId = input.imageId,
                    filename = input.filename,
                    url = input.url,
                    contentType = input.contentType
            )
        }
    }
}

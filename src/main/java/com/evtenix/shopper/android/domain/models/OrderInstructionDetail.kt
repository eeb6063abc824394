/*
 * Models the body of an order instruction: its text and type plus an optional product id, sample
 * instruction, product and image list. The companion mapper builds it from the response form,
 * where each optional part may be null.
 */
package com.evtenix.shopper.android.domain.models

import com.evtenix.shopper.android.entity.responses.OrderInstructionDetailResponse
import com.evtenix.shopper.android.enums.InstructionType
import com.evtenix.shopper.logic.BaseMapper

data class OrderInstructionDetail(var text: String,
                                  var type: InstructionType,
                                  var productId: String = "",
                                  var sampleInstruction: OrderSampleInstruction?,
                                  var product: Product?,
                                  var orderImageInstructionList: List<OrderImageInstruction> = emptyList()) {
    companion object Mapper : BaseMapper<OrderInstructionDetail, OrderInstructionDetailResponse>() {
        override fun map(input: OrderInstructionDetailResponse): OrderInstructionDetail {
            // Each missing part gets a fixed fallback: a null product identifier becomes an empty
            // string, a null sample instruction or product stays null, and a null image list
            // becomes an empty list; otherwise every image goes through OrderImageInstruction's
            // mapper. For example, a response with no images and no product yields productId "",
            // product null and an empty orderImageInstructionList.
            return OrderInstructionDetail(
                    text = input.text,
                    type = input.type,
                    productId = input.productIdentifier ?: "",
                    sampleInstruction = input.sampleInstruction?.let { OrderSampleInstruction.map(it) },
                    product = input.product?.let { Product.map(it) },
                    orderImageInstructionList = if (input.orderImageInstructionList == null) emptyList() else OrderImageInstruction.mapAll(input.orderImageInstructionList)
            )
        }
    }
}

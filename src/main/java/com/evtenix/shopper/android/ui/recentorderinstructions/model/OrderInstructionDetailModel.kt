/*
 * Turns a domain order instruction detail into a mutable UI model. Text, type and productId are
 * copied as they are. The optional sample and product are converted by their own companion
 * mappers, and the image instruction list goes through the image mapper's mapAll.
 */
package com.evtenix.shopper.android.ui.recentorderinstructions.model

import com.evtenix.shopper.android.domain.models.OrderInstructionDetail
import com.evtenix.shopper.android.enums.InstructionType
import com.evtenix.shopper.logic.BaseMapper

data class OrderInstructionDetailModel(
        var text: String,
        var type: InstructionType,
        var productId: String="",
        var sampleInstruction: OrderSampleInstructionModel?,
        var product: ProductModel?,
        var orderImageInstructionList: List<OrderImageInstructionModel> = emptyList()
) {
    companion object Mapper: BaseMapper<OrderInstructionDetailModel, OrderInstructionDetail>() {
        override fun map(input: OrderInstructionDetail): OrderInstructionDetailModel {
            return OrderInstructionDetailModel(
                    text = input.text,
                    type= input.type,
                    productId= input.productId,
                    sampleInstruction = input.sampleInstruction?.let { OrderSampleInstructionModel.Mapper.map(it) },
                    product = input.product?.let { ProductModel.Mapper.map(it) },
                    orderImageInstructionList = OrderImageInstructionModel.Mapper.mapAll(input.orderImageInstructionList)
            )
        }
    }
}

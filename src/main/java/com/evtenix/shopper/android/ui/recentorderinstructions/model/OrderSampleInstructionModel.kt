/*
 * Holds a sample's name and image URL for the UI, built by a companion mapper that copies both
 * strings from the domain sample instruction.
 */
package com.evtenix.shopper.android.ui.recentorderinstructions.model

import com.evtenix.shopper.android.domain.models.OrderSampleInstruction
import com.evtenix.shopper.logic.BaseMapper

data class OrderSampleInstructionModel(
        var sampleName: String,
        var sampleImageUrl: String
) {
    companion object Mapper: BaseMapper<OrderSampleInstructionModel, OrderSampleInstruction>() {
        /**
         * The detail mapper calls this only when its sample instruction is non-null.
         */
        override fun map(input: OrderSampleInstruction): OrderSampleInstructionModel {
            return OrderSampleInstructionModel(
                    sampleName= input.sampleName,
                    sampleImageUrl =  input.sampleImageUrl
            )
        }
    }
}

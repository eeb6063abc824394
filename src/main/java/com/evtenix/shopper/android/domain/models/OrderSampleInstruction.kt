/*
 * Maps a sample-instruction response to a domain model with non-null text fields.
 */
package com.evtenix.shopper.android.domain.models

import com.evtenix.shopper.android.entity.responses.OrderSampleInstructionResponse
import com.evtenix.shopper.logic.BaseMapper

data class OrderSampleInstruction(
    var sampleName: String,
    var sampleImageUrl: String
) {
    companion object Mapper : BaseMapper<OrderSampleInstruction, OrderSampleInstructionResponse>() {
        override fun map(input: OrderSampleInstructionResponse): OrderSampleInstruction {
            // A missing URL or name becomes an empty string, so a response with only a name yields
            // an empty sampleImageUrl.
            val sampleImageUrl: String = input.sampleImageUrl ?: ""
            val sampleName: String = input.sampleName ?: ""
            return OrderSampleInstruction(sampleName = sampleName, sampleImageUrl = sampleImageUrl)
        }
    }
}

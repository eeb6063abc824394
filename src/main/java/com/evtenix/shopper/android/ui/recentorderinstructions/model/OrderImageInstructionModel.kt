/*
 * Carries an instruction image's id, filename, URL and content type for the UI. Its companion maps
 * a domain OrderImageInstruction field by field, so a new field must be added in both places.
 */
package com.evtenix.shopper.android.ui.recentorderinstructions.model

import com.evtenix.shopper.android.domain.models.OrderImageInstruction
import com.evtenix.shopper.logic.BaseMapper

data class OrderImageInstructionModel(
  var imageId: Long,
  var filename: String,
  var url: String,
  var contentType: String
) {
    companion object Mapper : BaseMapper<OrderImageInstructionModel, OrderImageInstruction>() {
        override fun map(input: OrderImageInstruction): OrderImageInstructionModel {
            return OrderImageInstructionModel(
                imageId = input.imageId,
                filename = input.filename,
                url = input.url,
                contentType = input.contentType
            )
        }
    }
}

/*
 * Converts order information from either a network response or a domain object into a screen model
 * that pairs a disclaimer with a list of item models.
 */
package com.evtenix.shopper.android.fragments.ordersummary

import com.evtenix.shopper.android.entity.responses.CustomOrderInformationResponse
import com.evtenix.shopper.logic.model.order.AcceptOrderInformation

data class OrderInformationModel(
        val disclaimer: String,
        val items: List<OrderInformationItemModel>
) {
    companion object {
        fun from(input: CustomOrderInformationResponse): OrderInformationModel =
                OrderInformationModel(
                        disclaimer = input.disclaimer,
                        items = OrderInformationItemModel.from(input.itemResponses)
                )

        /**
         * Null input yields null instead of an empty model, so callers must handle a missing
         * model.
         */
        fun from(input: AcceptOrderInformation?): OrderInformationModel? =
                input?.let {
                    OrderInformationModel(
                            disclaimer = it.disclaimer,
                            items = OrderInformationItemModel.fromList(it.items)
                    )
                }
    }
}

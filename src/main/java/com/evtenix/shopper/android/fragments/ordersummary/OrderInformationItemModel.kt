/*
 * Converts order-information items from API responses and from accept-order logic items into one
 * sealed UI model with amount, distance, text and duration cases. Each public list function maps
 * element by element through a private single-item converter. That converter picks the case by the
 * input's runtime type and copies type and label unchanged. Amounts are rebuilt as AmountModel;
 * other values pass through as is.
 */
package com.evtenix.shopper.android.fragments.ordersummary

import com.evtenix.shopper.android.entity.responses.OrderInformationAmountItemResponse
import com.evtenix.shopper.android.entity.responses.OrderInformationDistanceItemResponse
import com.evtenix.shopper.android.entity.responses.OrderInformationDurationItemResponse
import com.evtenix.shopper.android.entity.responses.OrderInformationItemResponse
import com.evtenix.shopper.android.entity.responses.OrderInformationTextItemResponse
import com.evtenix.shopper.android.ui.recentorderinstructions.model.AmountModel
import com.evtenix.shopper.logic.model.order.AcceptOrderInformationAmountItem
import com.evtenix.shopper.logic.model.order.AcceptOrderInformationDistanceItem
import com.evtenix.shopper.logic.model.order.AcceptOrderInformationDurationItem
import com.evtenix.shopper.logic.model.order.AcceptOrderInformationItem
import com.evtenix.shopper.logic.model.order.AcceptOrderInformationTextItem

sealed class OrderInformationItemModel {

    companion object {

        /**
         * With no else branch, this when compiles only while these four cover every response
         * subtype, so a new subtype fails to compile here until it gets a case.
         */
        private fun from(input: OrderInformationItemResponse): OrderInformationItemModel = when (input) {
            is OrderInformationAmountItemResponse -> OrderInformationAmountItemModel(
                input.type,
                input.label,
                AmountModel(input.value.value, input.value.currencyCode)
            )
            is OrderInformationDistanceItemResponse -> OrderInformationDistanceItemModel(
                input.type,
                input.label,
                input.value
            )
            is OrderInformationTextItemResponse -> OrderInformationTextItemModel(
                input.type,
                input.label,
                input.value
            )
            is OrderInformationDurationItemResponse -> OrderInformationDurationItemModel(
                input.type,
                input.label,
                input.value
            )
        }

        /**
         * The logic-side items name their values price, distance, text and duration, where
         * responses use value.
         */
        private fun from(input: AcceptOrderInformationItem): OrderInformationItemModel = when (input) {
            is AcceptOrderInformationAmountItem -> OrderInformationAmountItemModel(
                input.type,
                input.label,
                AmountModel(input.price.value, input.price.currencyCode)
            )
            is AcceptOrderInformationDistanceItem -> OrderInformationDistanceItemModel(
                input.type,
                input.label,
                input.distance
            )
            is AcceptOrderInformationTextItem -> OrderInformationTextItemModel(
                input.type,
                input.label,
                input.text
            )
            is AcceptOrderInformationDurationItem -> OrderInformationDurationItemModel(
                input.type,
                input.label,
                input.duration
            )
        }

        /**
         * Keeps order and size: three responses give three models, and an empty list gives an
         * empty list.
         */
        fun from(input: List<OrderInformationItemResponse>): List<OrderInformationItemModel> =
            input.map { from(it) }

        /**
         * A second from taking a List would erase to the same JVM signature as the one above,
         * hence the different name.
         */
        fun fromList(input: List<AcceptOrderInformationItem>): List<OrderInformationItemModel> =
            input.map { from(it) }
    }
}

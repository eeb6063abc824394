/*
 * Converts the server's order-information item responses into domain items, with one subclass per
 * response kind. The public list overload in the companion maps each element through the private
 * single-item `from`, which picks the subclass with a `when` on the runtime response type. That
 * `when` has no else branch, so the response type must be sealed, and a new response subtype stops
 * compiling here until it gets a branch.
 */
package com.evtenix.shopper.logic.model.order

import com.evtenix.shopper.android.entity.responses.OrderInformationAmountItemResponse
import com.evtenix.shopper.android.entity.responses.OrderInformationDistanceItemResponse
import com.evtenix.shopper.android.entity.responses.OrderInformationDurationItemResponse
import com.evtenix.shopper.android.entity.responses.OrderInformationItemResponse
import com.evtenix.shopper.android.entity.responses.OrderInformationTextItemResponse
import com.evtenix.shopper.logic.model.common.Amount

sealed class AcceptOrderInformationItem {

    companion object {
        private fun from(input: OrderInformationItemResponse): AcceptOrderInformationItem {
            return when (input) {
                is OrderInformationAmountItemResponse -> {
                    // Only the amount branch rebuilds its value, copying value.value and
                    // currencyCode into an Amount; the other branches pass value through
                    // unchanged.
                    AcceptOrderInformationAmountItem(input.type, input.label, Amount(input.value.value, input.value.currencyCode))
                }
                is OrderInformationDistanceItemResponse -> {
                    AcceptOrderInformationDistanceItem(input.type, input.label, input.value)
                }
                is OrderInformationTextItemResponse -> {
                    AcceptOrderInformationTextItem(input.type, input.label, input.value)
                }
                is OrderInformationDurationItemResponse -> {
                    AcceptOrderInformationDurationItem(input.type, input.label, input.value)
                }
            }
        }

        fun from(input: List<OrderInformationItemResponse>): List<AcceptOrderInformationItem> {
            // Keeps the input order and length, and an empty list yields an empty list.
            return input.map { from(it) }
        }
    }

}

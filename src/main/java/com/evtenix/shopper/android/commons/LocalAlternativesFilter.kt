/*
 * Finds the customer's chosen replacement alternative by id, either among local entities or in the
 * suggested list, and treats anything but exactly one match as no match.
 */
package com.evtenix.shopper.android.commons

import com.evtenix.shopper.data.local.database.ProductAlternativeEntity
import com.evtenix.shopper.data.remote.response.OrderReplacementAlternativeResponse

object LocalAlternativesFilter {

    fun bySelectedInCustomerReview(
        localAlternatives: List<ProductAlternativeEntity>,
        clientReview: OrderReplacementAlternativeResponse?
    ): ProductAlternativeEntity? {
        return clientReview?.let { selected ->
            val selectedLocalAlternativeList = localAlternatives.filter { selected.id == it.alternativeId }
            // A null review, no matching entity, or two or more entities with the review's id all
            // give null.
            if (selectedLocalAlternativeList.size == 1) selectedLocalAlternativeList[0]
            else null
        }
    }

    fun getCustomerSelectedQuantity(
        selectedAlternativeId: String,
        suggestedList: List<OrderReplacementAlternativeResponse>?
    ): Float {
        return suggestedList?.let { s ->
            val alternativeSelected = s.filter { selectedAlternativeId == it.id }
            // For example, two suggestions sharing the selected id give 0f, and so does a single
            // match whose quantity is null, or a null list.
            if (alternativeSelected.size == 1) alternativeSelected[0].customerSelectedQuantity ?: 0f
            else 0f
        } ?: 0f
    }
}

/*
 * Copies a network OrderProductResponse into an OrderProduct field by field inside a single apply
 * block. Most fields pass through unchanged. Three do not: a conversion rate that gets a default,
 * a replaceable field read from replaceableType, and a replacement product that is mapped through
 * this same mapper.
 */
package com.evtenix.shopper.android.entity.responses

import com.evtenix.shopper.logic.BaseMapper
import com.evtenix.shopper.data.remote.response.OrderProductResponse

object OrderProductExt : BaseMapper<OrderProduct, OrderProductResponse>() {
    override fun map(input: OrderProductResponse): OrderProduct =
        OrderProduct().apply {
            localIdentifier = input.localIdentifier
            status = input.status
            quantityFound = input.quantityFound
            userQuantityFound = input.userQuantityFound
            // A missing conversion rate becomes 1.0f, so a null from the response yields a
            // one-to-one rate instead of null.
            unitConversionRate = input.unitConversionRate ?: 1.0f
            displayBuyUnit = input.displayBuyUnit
            displayUserBuyUnit = input.displayUserBuyUnit
            productDetails = input.productDetails
            lastUpdated = input.lastUpdated
            branchPriceAmountResponse = input.branchPriceAmountResponse
            shopperPriceAmountResponse = input.shopperPriceAmountResponse
            foundStatus = input.foundStatus
            codeScanRequired = input.codeScanRequired
            id = input.id
            quantity = input.quantity
            userQuantity = input.userQuantity
            // The replacement product is mapped by this same object, so a chain of replacements is
            // converted all the way down; a null replacement stays null.
            replacedBy = input.replacedBy?.let {
                OrderProductExt.map(it)
            }
            productType = input.productType
            replaceable = input.replaceableType
            requester = input.requester
            haveAlternatives = input.haveAlternatives
            alternativesCount = input.alternativesCount
            isPreRefunded = input.isPreRefunded
            saleRestriction = input.saleRestriction
        }
}

/*
 * Decides whether a product alternative matches what the shopper already chose for an order
 * product, and adjusts an alternative's quantities to the customer's chosen quantity. A checker is
 * built through `given`, which stores the order product that every check reads.
 * `checkIfIsSelected` picks a comparison by the product's status: a partial find is matched on id
 * and quantities, and a replacement on id or on full content. `checkCustomerSelectionQuantity`
 * changes the alternative it receives in place and returns that same object.
 */
package com.evtenix.shopper.logic.common

import com.evtenix.shopper.commons.ProductStatuses
import com.evtenix.shopper.logic.model.order.SupportedUnit
import com.evtenix.shopper.logic.model.product.Product
import com.evtenix.shopper.logic.model.product.alternative.ProductAlternative

class AlternativeSelectionChecker {

    /**
     * Use this factory rather than the constructor, because `orderProduct` is `lateinit` and any
     * check on an unset instance throws.
     */
    companion object Factory {
        fun given(orderProduct: Product): AlternativeSelectionChecker {
            return AlternativeSelectionChecker().apply {
                this.orderProduct = orderProduct
            }
        }
    }

    private lateinit var orderProduct: Product

    fun checkIfIsSelected(alternative: ProductAlternative): Boolean {
        return when (orderProduct.status) {
            ProductStatuses.PARTIALLY_FOUND -> isAssignedAsPartialProduct(alternative)
            ProductStatuses.REPLACED -> isAssignedAsReplacement(alternative)
            else -> false
        }
    }

    /**
     * Matches only when the alternative's details id is the order product's own id and both found
     * quantities agree.
     */
    private fun isAssignedAsPartialProduct(alternative: ProductAlternative): Boolean {
        val alternativeDetailId = alternative.productDetails!!.id
        val orderProductId = orderProduct.id!!

        // A null alternative user quantity falls back to the product's value, so it always
        // satisfies the last comparison.
        val userQuantity = alternative.userQuantity ?: orderProduct.userQuantityFound
        val quantity = alternative.quantity

        return alternativeDetailId == orderProductId
                && quantity == orderProduct.quantityFound
                && userQuantity == orderProduct.userQuantityFound
    }

    /**
     * An id match or a content match is enough, but only when the product records a replacing
     * product.
     */
    private fun isAssignedAsReplacement(alternative: ProductAlternative): Boolean {
        return orderProduct.containReplacingProduct
                && (isSameReplacementId(alternative) || isSameReplacementContent(alternative))
    }

    private fun isSameReplacementId(alternative: ProductAlternative): Boolean {
        // The alternative's id is compared as a string, and a null id gives null, which then
        // matches only a null `replacingProductId`.
        return orderProduct.replacingProductId == alternative.productDetails!!.id?.toString()
    }

    private fun isSameReplacementContent(alternative: ProductAlternative): Boolean {
        // Throws if the details or either buy unit is null, and a null package counts as an empty
        // one on both sides.
        return alternative.productDetails!!.name == orderProduct.replacingProductName
                && alternative.quantity == orderProduct.replacingProductQuantityFound
                && alternative.displayBuyUnit!! == orderProduct.replacingProductDisplayBuyUnit!!
                && alternative.shopperPriceAmountResponse?.value == orderProduct.replacingProductShopperPriceAmount?.value
                && alternative.shopperPriceAmountResponse?.currencyCode == orderProduct.replacingProductShopperPriceAmount?.currencyCode
                && (alternative.productDetails!!.`package` ?: "") == (orderProduct.replacingProductPackage ?: "")
    }

    /**
     * The customer's chosen quantity goes to exactly one field, depending on the units. With a
     * choice of 2 and a quantity of 1 where both units share a short name, `quantity` becomes 2.
     * With different unit names, `userQuantity` becomes 2 instead. Either change sets the notice.
     */
    fun checkCustomerSelectionQuantity(alternative: ProductAlternative): ProductAlternative {
        // Inside `run`, `this` is the non-null customer quantity, and its `return` exits the whole
        // method.
        alternative.customerSelectedQuantity?.run {
            var showCustomerSelectedQuantityNotice = false
            // Nothing changes when the choice is not positive, already equals the quantity, or the
            // alternative is selected by both customer and shopper.
            alternative.quantity = if (isCustomerSelectedQuantityMajorToZero()
                && isAlternativeQuantityDistinctToCustomerSelectedQuantity(alternative.quantity, this)) {
                if (alternative.selected && alternative.shopperSelected) {
                    alternative.quantity
                } else {
                    if (ifAlternativeHasUserBuyUnitValues(alternative)) {
                        if (alternativeHasUserBuyUnit(alternative.displayUserBuyUnit, alternative.displayBuyUnit)) {
                            alternative.quantity
                        } else {
                            showCustomerSelectedQuantityNotice = true
                            this
                        }
                    } else {
                        alternative.quantity
                    }
                }
            } else {
                alternative.quantity
            }
            alternative.userQuantity = if (isCustomerSelectedQuantityMajorToZero()
                && isAlternativeQuantityDistinctToCustomerSelectedQuantity(alternative.userQuantity, this)) {
                if (alternative.selected && alternative.shopperSelected) {
                    alternative.userQuantity
                } else {
                    if (ifAlternativeHasUserBuyUnitValues(alternative)) {
                        if (alternativeHasUserBuyUnit(alternative.displayUserBuyUnit, alternative.displayBuyUnit)) {
                            showCustomerSelectedQuantityNotice = true
                            this
                        } else {
                            alternative.userQuantity
                        }
                    } else {
                        alternative.userQuantity
                    }
                }
            } else {
                alternative.userQuantity
            }
            // The notice is true if either field took the customer's value.
            alternative.showCustomerSelectedQuantityNotice = showCustomerSelectedQuantityNotice
            return alternative
        }
        alternative.showCustomerSelectedQuantityNotice = false
        return alternative
    }

    private fun isAlternativeQuantityDistinctToCustomerSelectedQuantity(
        alternativeQuantity: Float?,
        customerSelectedQuantity: Float
    ): Boolean {
        return alternativeQuantity != customerSelectedQuantity
    }

    private fun ifAlternativeHasUserBuyUnitValues(alternative: ProductAlternative): Boolean {
        return alternative.displayUserBuyUnit != null && alternative.displayBuyUnit != null
    }

    /**
     * True only when the user unit exists and its short name differs from the buy unit's short
     * name, compared with null-safe `equals`.
     */
    private fun alternativeHasUserBuyUnit(displayUserBuyUnit: SupportedUnit?, displayBuyUnit: SupportedUnit?): Boolean {
        return displayUserBuyUnit != null &&
            !displayBuyUnit?.shortName.equals(displayUserBuyUnit.shortName)
    }

    private fun Float.isCustomerSelectedQuantityMajorToZero(): Boolean {
        return this > 0
    }
}

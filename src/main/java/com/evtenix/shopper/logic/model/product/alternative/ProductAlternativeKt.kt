package com.evtenix.shopper.logic.model.product.alternative

/**
 * The alternative is taken in the quantity the customer selected (the one whose notice is shown),
 * so that quantity must be known before it can replace the product.
 */
val ProductAlternative.needsSelectedQuantity: Boolean
    get() = showCustomerSelectedQuantityNotice

/**
 * What the customer selected for this alternative; null when no quantity came with it.
 */
val ProductAlternative.alternativeSelection: AlternativeSelection?
    get() = customerSelectedQuantity?.let { AlternativeSelection(it.toInt()) }

data class AlternativeSelection(val quantitySelectedByCustomer: Int)

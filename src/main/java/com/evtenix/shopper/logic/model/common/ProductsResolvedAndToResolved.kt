/*
 * Carries two product lists: those resolved and those still to be resolved.
 */
package com.evtenix.shopper.logic.model.common

import com.evtenix.shopper.logic.model.product.Product

class ProductsResolvedAndToResolved(
    val resolved: List<Product>,
    val toBeResolved: List<Product>
)

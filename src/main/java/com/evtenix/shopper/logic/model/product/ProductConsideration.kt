/*
 * Holds the optional list of considerations that apply while picking a product.
 */
package com.evtenix.shopper.logic.model.product

data class ProductConsideration(
    var pickingConsiderations: List<Consideration>? = null
)

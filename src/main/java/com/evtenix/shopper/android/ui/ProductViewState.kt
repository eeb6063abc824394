/*
 * Immutable display state for one product: only name and status are required, and every other
 * field defaults to null.
 */
package com.evtenix.shopper.android.ui

import com.evtenix.shopper.commons.ProductStatuses

data class ProductViewState(
        val quantity: Float? = null,
        val name: String,
        val `package`: String? = null,
        val brand: String? = null,
        val price: String? = null,
        val productImageUrl: String? = null,
        val status: ProductStatuses
)

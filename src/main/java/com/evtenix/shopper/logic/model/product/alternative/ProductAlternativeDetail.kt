/*
 * Describes one alternative product: only the name is required, the id defaults to zero and every
 * other field defaults to null.
 */
package com.evtenix.shopper.logic.model.product.alternative

data class ProductAlternativeDetail(
    var id: Long? = 0L,
    var name: String,
    var brand: String? = null,
    var `package`: String? = null,
    var category: String? = null,
    var imgUrl: String? = null,
    var scannedBarcode: String? = null,
)

/*
 * Product detail from a barcode search: descriptive strings, barcodes, and the unit shown for
 * buying along with its conversion rate.
 */
package com.evtenix.shopper.logic.model.product.searchbybarcode

import com.evtenix.shopper.logic.model.order.SupportedUnit

/**
 * displayBuyUnit alone has no default and must be supplied.
 */
class SearchProductDetail(
    var id: Long = 0,
    var name: String? = null,
    var brand: String? = null,
    var `package`: String? = null,
    var description: String? = null,
    var imgUrl: String? = null,
    var barcodes: List<String>? = null,
    var displayBuyUnit: SupportedUnit,
    var unitConversionRate: Float = 0f,
    var displayUserBuyUnit: SupportedUnit? = null,
    var saleRestriction: String? = null
)

/*
 * Holds a barcode search result: product id, category, optional branch price and its detail.
 */
package com.evtenix.shopper.logic.model.product.searchbybarcode

import com.evtenix.shopper.logic.model.common.Amount

class SearchOrderProduct(
    var id: Long = 0,
    var category: String? = null,
    var branchPriceAmount: Amount? = null,
    var searchProductDetail: SearchProductDetail
)

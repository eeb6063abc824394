/*
 * Converts barcode search responses into the SearchOrderProduct and SearchProductDetail models.
 * fromSearchOrderProductResponse builds the outer product and hands its nested detail response to
 * fromSearchOrderProductDetailsResponse, so one call maps the whole tree. The JvmName annotation
 * sets the Java class name under which these top-level functions are exposed.
 */
@file:JvmName("SearchOrderProductKt")

package com.evtenix.shopper.logic.model.product.searchbybarcode

import com.evtenix.shopper.android.entity.responses.SearchOrderProductResponse
import com.evtenix.shopper.android.entity.responses.SearchProductDetailResponse
import com.evtenix.shopper.logic.model.common.Amount
import com.evtenix.shopper.logic.model.order.SupportedUnit

fun fromSearchOrderProductResponse(response: SearchOrderProductResponse): SearchOrderProduct {
    return SearchOrderProduct(
        id = response.id,
        category = response.category,
        branchPriceAmount = response.branchPriceAmountResponse?.let {
            // This runs only when the response carries a price; otherwise branchPriceAmount stays
            // null.
            Amount.Mapper.map(it)
        },
        searchProductDetail = fromSearchOrderProductDetailsResponse(response.searchProductDetailResponse)
    )
}

fun fromSearchOrderProductDetailsResponse(response: SearchProductDetailResponse): SearchProductDetail {
    return SearchProductDetail(
        id = response.id,
        name = response.name,
        brand = response.brand,
        `package` = response.`package`,
        description = response.description,
        imgUrl = response.imgUrl,
        barcodes = response.barcodes,
        displayBuyUnit = SupportedUnit.from(response.displayBuyUnitResponse),
        unitConversionRate = response.unitConversionRate,
        displayUserBuyUnit = SupportedUnit.from(response.displayBuyUnitResponse),
        saleRestriction = response.saleRestriction
    )
}

/*
 * Groups the requested quantity, product detail and branch price of a replacement product into one
 * value.
 */
package com.evtenix.shopper.android.picking.itemdetails.models

import com.evtenix.shopper.android.picking.itemfields.models.ProductDetailInfo
import com.evtenix.shopper.android.picking.models.ProductBranchPriceDetail
import com.evtenix.shopper.android.picking.models.ProductQuantityRequested

/**
 * Used as replacedInfo in the screen states.
 */
data class ProductReplacementDetailInfo(
    val quantityRequested: ProductQuantityRequested,
    val detail: ProductDetailInfo,
    val priceDetail: ProductBranchPriceDetail,
)

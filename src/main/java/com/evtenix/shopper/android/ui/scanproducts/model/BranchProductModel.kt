/*
 * Holds a branch product's data: id, name, optional brand, image and format, price, and buy unit.
 */
package com.evtenix.shopper.android.ui.scanproducts.model

import com.evtenix.shopper.android.ui.orders.picking.orderdetails.productlist.SupportedUnitModel

data class BranchProductModel(
    val id: Long,
    val name: String,
    val brand: BrandModel?,
    val imgUrl: String?,
    val format: String?,

    val amount: AmountModel,
    val displayBuyUnit: SupportedUnitModel
)

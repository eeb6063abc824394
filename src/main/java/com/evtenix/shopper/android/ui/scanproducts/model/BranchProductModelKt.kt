/*
 * Maps network entries to scan-screen models; the JvmName sets the Java class name that holds
 * these extension functions.
 */
@file:JvmName("BranchProductModelKt")

package com.evtenix.shopper.android.ui.scanproducts.model

import com.evtenix.shopper.android.ui.orders.picking.orderdetails.productlist.SupportedUnitModel
import com.evtenix.shopper.data.remote.entries.BranchProductEntry
import com.evtenix.shopper.data.remote.entries.BrandEntry

fun BranchProductEntry.toModel(): BranchProductModel {
    // Price and currency code go into one AmountModel, so a missing currency code fails only
    // later, when formatCurrency runs.
    return BranchProductModel(
        id = id,
        name = name,
        brand = brand?.toModel(),
        imgUrl = imgUrl,
        format = format,

        amount = AmountModel(
            value = price,
            currencyCode = currencyCode
        ),
        displayBuyUnit = SupportedUnitModel.from(displayBuyUnit)
    )
}

internal fun BrandEntry.toModel(): BrandModel = BrandModel(this.name)

/*
 * Wraps a brand name, copied from a BrandEntry by toModel.
 */
package com.evtenix.shopper.android.ui.scanproducts.model

data class BrandModel(
    val name: String
)

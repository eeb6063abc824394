/*
 * Carries a product's required name plus a nullable description and image.
 */
package com.evtenix.shopper.android.picking.itemfields.models

data class ProductDetailInfo(
    val name: String,
    val description: String?,
    val image: String?
)

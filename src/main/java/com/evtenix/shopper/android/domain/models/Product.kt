/*
 * Builds a product model from a response with non-null text fields and optional prices.
 */
package com.evtenix.shopper.android.domain.models

import com.evtenix.shopper.android.entity.responses.ProductResponse
import com.evtenix.shopper.logic.BaseMapper
import com.evtenix.shopper.logic.model.common.Amount

data class Product(
    var id: String,
    var image: String,
    var barcode: String,
    var name: String,
    var weight: String,
    var basePrice: Amount? = null,
    var price: Amount? = null
) {
    companion object Mapper : BaseMapper<Product, ProductResponse>() {
        override fun map(input: ProductResponse): Product {
            // Missing text fields become empty strings.
            val productId = input.id ?: ""
            val productImage = input.image ?: ""
            val productBarcode = input.barcode ?: ""
            val productName = input.name ?: ""
            val productWeight = input.weight ?: ""

            // Each price is converted only when present, so an absent one stays null.
            val basePrice = input.basePrice?.let { Amount.Mapper.map(it) }
            val price = input.price?.let { Amount.Mapper.map(it) }

            // Arguments are positional, so their order must match the constructor's declaration
            // order.
            return Product(
                productId,
                productImage,
                productBarcode,
                productName,
                productWeight,
                basePrice,
                price
            )
        }
    }
}

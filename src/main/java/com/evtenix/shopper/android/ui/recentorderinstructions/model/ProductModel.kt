/*
 * Turns a domain Product into a mutable UI model for the recent order instructions screen. The
 * companion object Mapper extends BaseMapper, so callers convert with ProductModel.map(product).
 */
package com.evtenix.shopper.android.ui.recentorderinstructions.model

import com.evtenix.shopper.android.domain.models.Product
import com.evtenix.shopper.logic.BaseMapper

data class ProductModel(
    var id: String,
    var image: String,
    var barcode: String,
    var name: String,
    var weight: String,
    var basePrice: AmountModel? = null,
    var price: AmountModel? = null
) {

    companion object Mapper : BaseMapper<ProductModel, Product>() {
        /**
         * Text fields are copied unchanged. A null basePrice or price stays null, and only amounts
         * that are present go through AmountModel.map.
         */
        override fun map(input: Product): ProductModel {
            return ProductModel(
                    id = input.id,
                    image = input.image,
                    barcode = input.barcode,
                    name = input.name,
                    weight = input.weight,
                    basePrice = input.basePrice?.let { AmountModel.map(it) },
                    price = input.price?.let { AmountModel.map(it) }
            )
        }
    }
}

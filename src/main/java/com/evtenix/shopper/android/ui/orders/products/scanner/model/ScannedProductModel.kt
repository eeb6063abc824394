/*
 * Holds the product details shown after a barcode scan, built from either a network search
 * response or a logic-layer search result. Both factories copy the identity, text, barcode,
 * package, sale-restriction and unit-conversion fields, and convert the buy-unit data through
 * SupportedUnitModel.from. Neither factory sets price, category, scannedBarcode or the two amount
 * fields, so these stay null; all but price are vars that can be assigned later.
 */
package com.evtenix.shopper.android.ui.orders.products.scanner.model

import com.evtenix.shopper.android.entity.responses.AmountResponse
import com.evtenix.shopper.android.entity.responses.SearchProductDetailResponse
import com.evtenix.shopper.android.ui.orders.picking.orderdetails.productlist.SupportedUnitModel
import com.evtenix.shopper.logic.model.product.searchbybarcode.SearchProductDetail

/**
 * displayBuyUnitModel is the only parameter without a default, so every construction must supply a
 * buy unit.
 */
data class ScannedProductModel(
    val description: String? = null,
    val id: Long = 0,
    val imageUrl: String? = null,
    val name: String? = null,
    val brand: String? = null,
    val packageDescription: String? = null,
    var category: String? = null,
    val price: String? = null,
    val unitConversionRate: Float = 0.0f,
    val barcodeList: List<String>? = null,
    var scannedBarcode: String? = null,
    var priceAmountResponse: AmountResponse? = null,
    var shopperPriceAmountResponse: AmountResponse? = null,
    val displayBuyUnitModel: SupportedUnitModel,
    val displayUserBuyUnitModel: SupportedUnitModel? = null,
    val saleRestriction: String? = null
) {
    companion object {
        /**
         * run makes the response the receiver, so bare names such as barcodes and name are read
         * from it; package is in backticks because it is a Kotlin keyword.
         */
        fun from(searchProductDetailResponse: SearchProductDetailResponse) = searchProductDetailResponse.run {
            ScannedProductModel(
                barcodeList = barcodes,
                description = description,
                id = id,
                imageUrl = imgUrl,
                name = name,
                brand = brand,
                packageDescription = `package`,
                saleRestriction = saleRestriction,
                unitConversionRate = unitConversionRate,
                displayBuyUnitModel = SupportedUnitModel.from(displayBuyUnitResponse),
                displayUserBuyUnitModel = displayUserBuyUnitResponse?.let {
                    // A missing user buy unit stays null instead of being converted.
                    SupportedUnitModel.from(it)
                }
            )
        }

        /**
         * Gives the same mapping for the logic-layer model.
         */
        fun from(searchProductDetail: SearchProductDetail) = searchProductDetail.run {
            ScannedProductModel(
                barcodeList = barcodes,
                description = description,
                id = id,
                imageUrl = imgUrl,
                name = name,
                brand = brand,
                packageDescription = `package`,
                unitConversionRate = unitConversionRate,
                displayBuyUnitModel = SupportedUnitModel.from(displayBuyUnit),
                displayUserBuyUnitModel = displayUserBuyUnit?.let(SupportedUnitModel.Companion::from),
                saleRestriction = saleRestriction
            )
        }
    }
}

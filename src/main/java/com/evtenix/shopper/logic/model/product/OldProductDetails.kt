/*
 * Builds OldProductDetails from two sources through the companion Mapper. The ProductDetails path
 * copies every field and asks the input whether barcode validation is needed. It also wraps the
 * picking considerations in a new ProductConsideration. The ProductAlternativeDetail overload
 * copies only the basic catalogue fields. It leaves barcodes, features, validation and
 * considerations null, and turns a missing id into 0.
 */
package com.evtenix.shopper.logic.model.product

import com.evtenix.shopper.android.entity.responses.ProductDetails
import com.evtenix.shopper.logic.BaseMapper
import com.evtenix.shopper.logic.model.product.alternative.ProductAlternativeDetail

data class OldProductDetails(
        var category: String? = null,
        var name: String,
        var _package: String? = null,
        var brand: String? = null,
        var imgUrl: String? = null,
        var id: Long = 0,
        var barcodes: List<String>? = null,
        var scannedBarcode: String? = null,
        var needsBarcodeValidation: Boolean? = null,
        var features: List<String>? = null,
        var productConsiderations: ProductConsideration? = null
) {
    companion object Mapper : BaseMapper<OldProductDetails, ProductDetails>() {
        override fun map(input: ProductDetails): OldProductDetails = OldProductDetails(
                category = input.category, name = input.name, _package = input.`package`,
                brand = input.brand, imgUrl = input.imgUrl, id = input.id,
                barcodes = input.barcodes, needsBarcodeValidation = input.requiresBarcodeValidation(),
                scannedBarcode = input.scannedBarcode, features = input.features,
                productConsiderations = ProductConsideration().apply {
                    pickingConsiderations = if (input.productConsiderations != null)
                        Consideration.Mapper.mapAll(input.productConsiderations!!.pickingConsiderations)
                    else
                        null
                })

        fun map(input: ProductAlternativeDetail): OldProductDetails = OldProductDetails(
                category = input.category,
                name = input.name,
                brand = input.brand,
                _package = input.`package`,
                imgUrl = input.imgUrl,
                id = input.id ?: 0,
                scannedBarcode = input.scannedBarcode
        )
    }
}

/*
 * Parcelable UI-side copy of a product alternative's details, converted to and from the
 * logic-layer ProductAlternativeDetail by the companion Mapper. Both map functions copy every
 * field unchanged and in the same order, so a round trip yields equal values.
 */
package com.evtenix.shopper.android.ui.orders.picking.otheroptions

import android.os.Parcelable
import com.evtenix.shopper.logic.BaseMapper
import com.evtenix.shopper.logic.model.product.alternative.ProductAlternativeDetail
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ProductAlternativeDetailModel(
    var id: Long? = 0,
    var name: String,
    var brand: String? = null,
    var `package`: String? = null,
    var category: String? = null,
    var imgUrl: String? = null,
    var scannedBarcode: String? = null
) : Parcelable {

    companion object Mapper : BaseMapper<ProductAlternativeDetailModel, ProductAlternativeDetail>() {

        override fun map(input: ProductAlternativeDetail): ProductAlternativeDetailModel {
            // Arguments are passed by position, so both map functions rely on the two constructors
            // listing fields in the same order; if one order changed, same-typed fields would swap
            // silently.
            return ProductAlternativeDetailModel(
                input.id,
                input.name,
                input.brand,
                input.`package`,
                input.category,
                input.imgUrl,
                input.scannedBarcode
            )
        }

        fun map(input: ProductAlternativeDetailModel): ProductAlternativeDetail {
            return ProductAlternativeDetail(
                input.id,
                input.name,
                input.brand,
                input.`package`,
                input.category,
                input.imgUrl,
                input.scannedBarcode
            )
        }

    }

}

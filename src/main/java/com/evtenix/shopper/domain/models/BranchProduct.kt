/*
 * Describes a product as offered by one branch and builds it from either a product model or a
 * locally stored alternative entity. The two factories differ in which fields they fill and in how
 * they handle missing data.
 */
package com.evtenix.shopper.domain.models

import com.evtenix.shopper.data.local.database.ProductAlternativeEntity
import com.evtenix.shopper.data.remote.response.order.SupportedUnitResponse
import com.evtenix.shopper.logic.model.common.Amount
import com.evtenix.shopper.logic.model.order.SupportedUnit
import com.evtenix.shopper.logic.model.product.Product
import com.evtenix.shopper.logic.model.product.ProductConsideration
import com.google.gson.Gson

class BranchProduct(
    val id: Long? = null,
    val name: String,
    val brand: String? = null,
    val imgUrl: String? = null,
    val barcodes: List<String>? = null,
    val `package`: String,
    val branchPriceAmount: Amount? = null,
    val unitConversionRate: Float? = 0f,
    val productConsiderations: ProductConsideration? = null,
    var needsBarcodeValidation: Boolean = false,
    val buyUnit: SupportedUnit,
    val category: String?,
    var features: List<String> = emptyList(),
) {
    companion object {
        /**
         * The name and package are asserted non-null, so a product missing either throws
         * NullPointerException; the buy unit comes from the product's display unit.
         */
        fun from(input: Product): BranchProduct = BranchProduct(
            id = input.id,
            name = input.name!!,
            brand = input.brand,
            imgUrl = input.imgUrl,
            barcodes = input.barcodes,
            `package` = input.`package`!!,
            branchPriceAmount = input.branchPriceAmount,
            unitConversionRate = input.unitConversionRate,
            productConsiderations = input.productConsiderations,
            needsBarcodeValidation = input.needsBarcodeValidation,
            buyUnit = input.displayBuyUnit,
            category = input.category,
            features = input.features,
        )

        /**
         * Fields the entity lacks take defaults: no barcodes, an empty package when none is
         * stored, and the default validation flag, features and considerations.
         */
        fun from(input: ProductAlternativeEntity): BranchProduct = BranchProduct(
            id = input.productDetailsId,
            name = input.productDetailsName,
            brand = input.productDetailsBrand,
            imgUrl = input.productDetailsImgUrl,
            barcodes = listOf(),
            `package` = input.productDetailsPackage ?: "",
            branchPriceAmount = if (input.branchPriceAmountValue != null && input.branchPriceAmountCurrency != null)
                Amount(input.branchPriceAmountValue!!, input.branchPriceAmountCurrency!!)
            else null,
            unitConversionRate = input.unitConversionRate,
            category = input.productDetailsCategory,
            buyUnit = Gson().fromJson(input.rawSupportedUnitBuyUnit, SupportedUnitResponse::class.java).let { SupportedUnit.from(it) },
        )
    }
}

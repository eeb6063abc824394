/*
 * Chooses which amount of a picked product to show and formats it with the default locale from
 * Injection. The price and decimal helpers test the same cases in order: a stand-by product with a
 * null or zero shopper price gives null, then a positive shopper price wins, then a positive
 * branch price, otherwise null. The overloads differ only in input type, with AmountResponse first
 * wrapped by AmountModel.from.
 */
package com.evtenix.shopper.android.picking.itemfields.utils

import com.evtenix.shopper.android.entity.responses.AmountResponse
import com.evtenix.shopper.android.entity.responses.OrderProduct
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.ui.orders.issuecategory.model.ProductModel
import com.evtenix.shopper.android.ui.recentorderinstructions.model.AmountModel
import com.evtenix.shopper.android.utils.formatCurrency
import com.evtenix.shopper.android.utils.formatDecimal
import com.evtenix.shopper.commons.ProductStatuses

/**
 * Returns the formatted price to be shown for the product: the shopper price when set, otherwise the branch price.
 * Returns null when the product is on stand by without a shopper price.
 */
fun getDisplayablePrice(product: OrderProduct): String? {
    val defaultLocale = Injection.getDefaultLocale()
    return when {
        // Tested first, so a stand-by product with a null or 0.0 shopper price shows nothing even
        // when a branch price exists.
        product.status == ProductStatuses.STAND_BY && isEmptyAmount(product.shopperPriceAmountResponse) -> null
        isNotEmptyAmount(product.shopperPriceAmountResponse) -> AmountModel
            .from(product.shopperPriceAmountResponse)
            .formatCurrency(defaultLocale)
        // Reached only when the shopper amount is not positive, and the positive-value check on
        // this line means branchPriceAmountResponse is non-null for the !!.
        isNotEmptyAmount(product.branchPriceAmountResponse) -> AmountModel
            .from(product.branchPriceAmountResponse!!)
            .formatCurrency(defaultLocale)
        else -> null
    }
}

private fun isEmptyAmount(amount: AmountResponse?): Boolean = amount?.value == null || amount.value == 0.0

/**
 * A negative value is neither empty nor not-empty, so a negative shopper price on a stand-by
 * product falls through to the branch check.
 */
private fun isNotEmptyAmount(amount: AmountResponse?) = (amount?.value ?: 0.0) > 0

fun getDisplayablePrice(product: ProductModel): String? {
    val defaultLocale = Injection.getDefaultLocale()
    return when {
        product.status == ProductStatuses.STAND_BY && isEmptyAmount(product.shopperPriceAmountResponse) -> null
        isNotEmptyAmount(product.shopperPriceAmountResponse) ->
            product.shopperPriceAmountResponse.formatCurrency(defaultLocale)
        isNotEmptyAmount(product.branchPriceAmountResponse) ->
            product.branchPriceAmountResponse!!.formatCurrency(defaultLocale)
        else -> null
    }
}

private fun isEmptyAmount(amount: AmountModel?): Boolean = amount?.value == null || amount.value == 0.0

private fun isNotEmptyAmount(amount: AmountModel?) = (amount?.value ?: 0.0) > 0

fun getDisplayablePrice(
    productStatuses: ProductStatuses,
    shopperPriceAmount: AmountModel?,
    branchPriceAmount: AmountModel?
): String? {
    return when {
        productStatuses == ProductStatuses.STAND_BY &&
            (shopperPriceAmount == null || shopperPriceAmount.value == 0.0) -> null
        // Elvis binds tighter than >, so this reads as (value ?: 0.0) > 0 and a null value counts
        // as 0.0.
        shopperPriceAmount != null && shopperPriceAmount.value ?: 0.0 > 0 ->
            shopperPriceAmount.formatCurrency(Injection.getDefaultLocale())
        branchPriceAmount != null && branchPriceAmount.value ?: 0.0 > 0 ->
            branchPriceAmount.formatCurrency(Injection.getDefaultLocale())
        else -> null
    }
}

/**
 * Uses the same selection order as getDisplayablePrice, but the chosen amount goes through
 * formatDecimal instead of formatCurrency.
 */
fun getDisplayableDecimal(product: OrderProduct): String? {
    return when {
        product.status == ProductStatuses.STAND_BY &&
            (product.shopperPriceAmountResponse?.value ?: 0.0) == 0.0 -> null
        product.shopperPriceAmountResponse?.value ?: 0.0 > 0.0 ->
            product.shopperPriceAmountResponse.formatDecimal(Injection.getDefaultLocale())
        product.branchPriceAmountResponse?.value ?: 0.0 > 0.0 ->
            product.branchPriceAmountResponse.formatDecimal(Injection.getDefaultLocale())
        else -> null
    }
}

/**
 * Picks by presence, not by positive value: a zero shopper amount still supplies its currency
 * code, and the default is used only when both responses are null.
 */
fun getCurrencyCodeFromOrderProduct(product: OrderProduct, defaultOrderCurrencyCode: String): String? {
    return when {
        product.shopperPriceAmountResponse != null -> product.shopperPriceAmountResponse.currencyCode
        product.branchPriceAmountResponse != null -> product.branchPriceAmountResponse.currencyCode
        else -> defaultOrderCurrencyCode
    }
}

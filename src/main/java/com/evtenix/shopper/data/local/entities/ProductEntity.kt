/*
 * Holds one product line of an order as plain mutable fields, with prices kept as nullable strings
 * beside their currency, quantities as nullable doubles, and the isAlcoholFree and freeOfCharge
 * flags stored as Int.
 */
package com.evtenix.shopper.data.local.entities

/**
 * Because this is a data class, the generated equals, hashCode and copy use every constructor
 * property, and since all of them are var, changing a field after storing the object in a hashed
 * collection changes its hash.
 */
data class ProductEntity(
        var id: Long,
        var orderId: Long,
        var localIdentifier: Long,
        var status: String,
        var lastUpdated: Int,
        var category: String,
        var buyUnit: String,
        var userBuyUnit: String,
        var unitConversionRate: Double,
        var replacedBy: String,
        var branchPrice: String?,
        var branchPriceCurrency: String,
        var shopperPrice: String?,
        var shopperPriceCurrency: String,
        var productType: String,
        var quantityFound: Double?,
        var userQuantityFound: Double?,
        var isAlcoholFree : Int,
        var replaceableType: String,
        var freeOfCharge: Int,
        var productDetails: String
)

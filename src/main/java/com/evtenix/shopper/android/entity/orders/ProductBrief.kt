/*
 * Keeps the name and price as plain strings; the picture URL may be null.
 */
package com.evtenix.shopper.android.entity.orders

data class ProductBrief(val name: String, val price: String, val pictureUrl: String?)

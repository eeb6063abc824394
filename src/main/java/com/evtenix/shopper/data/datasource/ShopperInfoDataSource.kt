/*
 * Declares set, get and remove operations for one stored shopper username string.
 */
package com.evtenix.shopper.data.datasource

interface ShopperInfoDataSource {
    fun setShopperUsername(username: String)
    fun getShopperUsername(): String
    fun removeShopperUsername()
}

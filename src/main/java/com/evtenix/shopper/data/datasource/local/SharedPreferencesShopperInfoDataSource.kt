/*
 * Exposes the shopper username by delegating each call to ShopperPreferences. Reading maps a
 * missing username to an empty string, so callers never get null.
 */
package com.evtenix.shopper.data.datasource.local

import com.evtenix.shopper.android.utils.interfaces.ShopperPreferences
import com.evtenix.shopper.data.datasource.ShopperInfoDataSource

class SharedPreferencesShopperInfoDataSource(private val shopperPreferences: ShopperPreferences) : ShopperInfoDataSource {

    override fun removeShopperUsername() = shopperPreferences.removeShopperUsername()

    override fun getShopperUsername(): String = shopperPreferences.getShopperUsername() ?: ""

    override fun setShopperUsername(username: String) = shopperPreferences.setShopperUsername(username)
}

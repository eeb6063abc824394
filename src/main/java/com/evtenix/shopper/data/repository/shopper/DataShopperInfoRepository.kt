/*
 * Reads, writes and clears the stored shopper username through one data source.
 */
package com.evtenix.shopper.data.repository.shopper

import com.evtenix.shopper.data.datasource.ShopperInfoDataSource
import com.evtenix.shopper.data.repository.ShopperInfoRepository

class DataShopperInfoRepository(
    private val dataSource: ShopperInfoDataSource
) : ShopperInfoRepository {

    /**
     * After this call, what getUserName returns depends on how the data source treats a missing
     * username.
     */
    override fun removeUsername() {
        dataSource.removeShopperUsername()
    }

    override fun setUsername(username: String) {
        dataSource.setShopperUsername(username)
    }

    override fun getUserName(): String {
        return dataSource.getShopperUsername()
    }
}

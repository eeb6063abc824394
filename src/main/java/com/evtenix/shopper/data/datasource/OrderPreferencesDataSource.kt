/*
 * Declares reads of the current order id and type, and storage of the last opened order id.
 */
package com.evtenix.shopper.data.datasource

interface OrderPreferencesDataSource {
    fun getOrderId(): String
    fun getOrderType(): String
    fun getLastOrderIdOpen() : String
    fun saveLastOrderIdOpen(value : String)
}

/*
 * Declares a suspending call that sends a list of capability strings for an order UUID.
 */
package com.evtenix.shopper.data.datasource

interface ApplicationDataSource {
    suspend fun sendAppCapabilities(orderUuid :String, capabilities : List<String>)
}

/*
 * Declares a synchronous count lookup for one contact's room within an order UUID.
 */
package com.evtenix.shopper.data.datasource

interface FirebaseDataSource {
    fun getCounterForSpecificRoomOnSpecificOrderUUID(otherContact: String, orderUUID: String): Int
}

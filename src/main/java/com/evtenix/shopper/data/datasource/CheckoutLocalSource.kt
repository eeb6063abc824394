/*
 * Declares storing and reading a checkout definition keyed by order UUID, and the read may return
 * null.
 */
package com.evtenix.shopper.data.datasource

import com.evtenix.shopper.data.remote.response.ShopperCheckoutDefinitionResponse

interface CheckoutLocalSource {
    suspend fun storeCheckoutDefinition(orderUuid : String, shopperCheckoutDefinitionResponse: ShopperCheckoutDefinitionResponse)
    suspend fun getCheckoutDefinition(orderUuid : String) : ShopperCheckoutDefinitionResponse?
}

/*
 * Declares checkout calls keyed by order UUID: starting a pre-checkout with a request body,
 * fetching the checkout definition, and checking the status of a replacement suggestion. The two
 * suspending calls return Either results. The status check reports through success and error
 * callbacks instead.
 */
package com.evtenix.shopper.data.datasource

import com.evtenix.shopper.android.entity.requests.StartCheckoutRequest
import com.evtenix.shopper.android.entity.responses.ShopperCheckoutWrapperResponse
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.network.error.UserErrorContainer
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.data.remote.response.ShopperCheckoutDefinitionResponse
import com.evtenix.shopper.data.remote.response.checkout.CustomerReviewResponse

interface CheckoutDataSource {

    suspend fun startPreCheckout(orderUuid : String, startCheckoutRequest: StartCheckoutRequest) : Either<UserErrorContainer,ShopperCheckoutWrapperResponse>
    suspend fun fetchCheckoutDefinition(orderUuid: String) :  Either<UserErrorContainer, ShopperCheckoutDefinitionResponse>
    fun checkReplaceSuggestionStatus(orderUuid: String, onSuccess: (CustomerReviewResponse) -> Unit, onError: (UserError) -> Unit)
}

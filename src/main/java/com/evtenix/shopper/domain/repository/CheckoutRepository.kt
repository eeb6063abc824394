/*
 * Declares checkout operations: two suspend calls that return either a UserErrorContainer or a
 * mapped ShopperCheckout, and one callback-style check of replacement suggestion status.
 */
package com.evtenix.shopper.domain.repository

import com.evtenix.shopper.android.entity.requests.StartCheckoutRequest
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.network.error.UserErrorContainer
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.data.remote.response.checkout.CustomerReviewResponse
import com.evtenix.shopper.domain.model.ShopperCheckout

interface CheckoutRepository {

    /**
     * Unlike the other members, this reports through onSuccess and onError lambdas rather than a
     * returned Either, and hands back the raw CustomerReviewResponse.
     */
    fun checkReplaceSuggestionStatus(
        orderUuid: String,
        onSuccess: (CustomerReviewResponse) -> Unit,
        onError: (UserError) -> Unit
    )

    suspend fun getCheckoutDefinition(orderUuid: String): Either<UserErrorContainer, ShopperCheckout>

    suspend fun startPreCheckout(
        orderUuid: String,
        startCheckoutRequest: StartCheckoutRequest
    ): Either<UserErrorContainer, ShopperCheckout>
}

/*
 * Declares the remote shopper operations: tagging the last order, updating status, and fetching
 * payment methods, a Firebase token, referral data, profile information and issues. Callback
 * methods report through onSuccess and onError. Suspend methods return an Either whose error side
 * is a UserError for some calls and a UserErrorContainer for others.
 */
package com.evtenix.shopper.data.datasource

import com.evtenix.shopper.android.entity.responses.SimpleResponse
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.network.error.UserErrorContainer
import com.evtenix.shopper.android.network.responses.FirebaseToken
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.data.remote.request.ShopperStatusRequest
import com.evtenix.shopper.data.remote.request.TagLastOrderRequest
import com.evtenix.shopper.data.remote.response.ShopperIssuesResponse
import com.evtenix.shopper.data.remote.response.ShopperPaymentMethodResponse
import com.evtenix.shopper.data.remote.response.ShopperReferralResponse
import com.evtenix.shopper.data.remote.response.ShopperResponse

interface ShopperRemoteDataSource {
    fun setShopperLastOrder(
        tagLastOrderRequest: TagLastOrderRequest,
        onSuccess: (Unit) -> Unit,
        onError: (UserError) -> Unit
    )

    /**
     * The suspend overload below takes the same request and returns Either<UserErrorContainer,
     * SimpleResponse> instead of using callbacks.
     */
    @Deprecated(message = "use Either instead")
    fun updateShopperStatus(
        shopperStatusRequest: ShopperStatusRequest,
        onSuccess: ((Unit) -> Unit),
        onError: ((UserError) -> Unit)
    )

    suspend fun updateShopperStatus(
        shopperStatusRequest: ShopperStatusRequest
    ): Either<UserErrorContainer, SimpleResponse>

    suspend fun fetchShopperPaymentsMethods(): Either<UserErrorContainer, ShopperPaymentMethodResponse>

    /**
     * Its error side is a UserError, unlike fetchShopperPaymentsMethods and
     * fetchShopperInformation, which use UserErrorContainer.
     */
    suspend fun fetchFirebaseToken(): Either<UserError, FirebaseToken>

    fun fetchShopperReferral(
        onSuccess: ((ShopperReferralResponse) -> Unit),
        onError: ((UserError) -> Unit)
    )

    suspend fun fetchShopperInformation(): Either<UserErrorContainer, ShopperResponse>

    suspend fun fetchShopperIssues(): Either<UserError, ShopperIssuesResponse>
}

/*
 * Connects checkout work to the CheckoutApiDefinitions endpoints. Each method gets the service
 * from getService and passes Retrofit a callback. The two suspend methods wrap that callback in
 * suspendCoroutine, so the caller stays suspended until success or failure fires. It then receives
 * an Either: Right holds the response body, and Left holds the container that ErrorFactory.make
 * builds from the RetrofitError. checkReplaceSuggestionStatus stays callback-based and forwards
 * only the container's userError. Apart from the injected RestServiceManager, no state is kept
 * between calls.
 */
package com.evtenix.shopper.data.datasource.remote

import com.evtenix.shopper.android.commons.RestServiceManager
import com.evtenix.shopper.android.entity.requests.StartCheckoutRequest
import com.evtenix.shopper.android.entity.responses.ShopperCheckoutWrapperResponse
import com.evtenix.shopper.android.network.error.ErrorFactory
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.network.error.UserErrorContainer
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.data.datasource.CheckoutDataSource
import com.evtenix.shopper.data.remote.response.ShopperCheckoutDefinitionResponse
import com.evtenix.shopper.data.remote.response.checkout.CustomerReviewResponse
import com.evtenix.shopper.data.remote.service.CheckoutApiDefinitions
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class RemoteCheckoutDataSource(
    private val restManager: RestServiceManager
) : CheckoutDataSource, BaseRemoteDataSource<CheckoutApiDefinitions> {

    override suspend fun fetchCheckoutDefinition(orderUuid: String): Either<UserErrorContainer, ShopperCheckoutDefinitionResponse> {
        // suspendCoroutine is not cancellable, so cancelling the calling coroutine does not end
        // this wait; the caller resumes only when Retrofit invokes success or failure.
        return suspendCoroutine { continuation ->
            getService().getShopperCheckoutDefinition(orderUuid, object : Callback<ShopperCheckoutDefinitionResponse> {
                override fun success(shopperCheckoutDefinitionResponse: ShopperCheckoutDefinitionResponse, response: Response?) {
                    continuation.resume(Either.Right(shopperCheckoutDefinitionResponse))
                }

                override fun failure(error: RetrofitError?) {
                    // Failures are not thrown to the caller; the RetrofitError, which may be null
                    // here, is converted and returned as Left.
                    val errorContainer = ErrorFactory.make(error)
                    continuation.resume(Either.Left(errorContainer))
                }
            })
        }
    }

    override suspend fun startPreCheckout(orderUuid: String, startCheckoutRequest: StartCheckoutRequest): Either<UserErrorContainer, ShopperCheckoutWrapperResponse> {
        // This follows the same suspend-and-resume pattern as fetchCheckoutDefinition, but it
        // sends the StartCheckoutRequest body along with the order uuid.
        return suspendCoroutine { continuation ->
            getService().startCheckout(orderUuid, startCheckoutRequest, object : Callback<ShopperCheckoutWrapperResponse> {
                override fun success(t: ShopperCheckoutWrapperResponse, response: Response?) {
                    continuation.resume(Either.Right(t))
                }

                override fun failure(error: RetrofitError?) {
                    val errorContainer = ErrorFactory.make(error)
                    continuation.resume(Either.Left(errorContainer))
                }
            })
        }
    }

    /**
     * Unlike the suspend methods, this returns immediately and reports later through onSuccess or
     * onError, delivering only the UserError taken from the container.
     */
    override fun checkReplaceSuggestionStatus(orderUuid: String, onSuccess: (CustomerReviewResponse) -> Unit, onError: (UserError) -> Unit) {
        getService().finishSetReplaceSuggestions(orderUuid, object : Callback<CustomerReviewResponse> {
            override fun success(t: CustomerReviewResponse, response: Response?) {
                onSuccess(t)
            }

            override fun failure(error: RetrofitError?) {
                onError(ErrorFactory.make(error).userError)
            }
        })
    }

    /**
     * Every method calls this anew, so each request goes through restManager.createService for
     * CheckoutApiDefinitions.
     */
    override fun getService() = restManager.createService(CheckoutApiDefinitions::class.java)
}

/*
 * Adapts a callback-based Retrofit service to the shopper remote data-source contract, either as
 * suspend functions that return Either or as methods that forward to onSuccess/onError lambdas.
 * Each method gets the service through getService, sends one request and waits for the Callback to
 * call either success or failure. Success bodies pass through unchanged, as Either.Right or to
 * onSuccess. A RetrofitError is turned into a UserErrorContainer and handed back either whole or
 * as its userError. No state is kept between calls beyond the two injected collaborators.
 */
package com.evtenix.shopper.data.datasource.remote

import com.evtenix.shopper.android.commons.RestServiceManager
import com.evtenix.shopper.android.entity.responses.SimpleResponse
import com.evtenix.shopper.android.network.error.ErrorFactory
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.network.error.UserErrorContainer
import com.evtenix.shopper.android.network.responses.FirebaseToken
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.data.datasource.ShopperRemoteDataSource
import com.evtenix.shopper.data.remote.request.ShopperStatusRequest
import com.evtenix.shopper.data.remote.request.TagLastOrderRequest
import com.evtenix.shopper.data.remote.response.ShopperIssuesResponse
import com.evtenix.shopper.data.remote.response.ShopperPaymentMethodResponse
import com.evtenix.shopper.data.remote.response.ShopperReferralResponse
import com.evtenix.shopper.data.remote.response.ShopperResponse
import com.evtenix.shopper.data.remote.service.ShopperApiDefinitions
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

/**
 * restManager supplies the service. errorFactory is used only by the suspend updateShopperStatus,
 * while every other method converts failures through the static ErrorFactory.make.
 */
class RemoteShopperDataSource(
    private val restManager: RestServiceManager,
    private val errorFactory: ErrorFactory
) : ShopperRemoteDataSource, BaseRemoteDataSource<ShopperApiDefinitions> {

    /**
     * Calls createService on every use, so each request asks restManager for the service again and
     * no instance is held in this class.
     */
    override fun getService(): ShopperApiDefinitions =
        restManager.createService(ShopperApiDefinitions::class.java)

    override suspend fun fetchShopperInformation(): Either<UserErrorContainer, ShopperResponse> {
        // If the caller is cancelled it resumes with a CancellationException, and a later resume
        // from the callback is ignored. No cancellation handler is registered, so the HTTP request
        // itself is not cancelled here.
        return suspendCancellableCoroutine { continuation ->
            getService().getShopperInformation(object : Callback<ShopperResponse> {
                override fun success(shopperResponse: ShopperResponse, response: Response?) {
                    continuation.resume(Either.Right(shopperResponse))
                }

                override fun failure(error: RetrofitError?) {
                    // Left carries the full container, unlike fetchShopperIssues and
                    // fetchFirebaseToken, which unwrap only its userError.
                    val errorContainer: UserErrorContainer = ErrorFactory.make(error)
                    continuation.resume(Either.Left(errorContainer))
                }
            })
        }
    }

    override suspend fun fetchShopperIssues(): Either<UserError, ShopperIssuesResponse> {
        // This uses the non-cancellable suspendCoroutine, so a cancelled caller stays suspended
        // until Retrofit calls success or failure.
        return suspendCoroutine { continuation ->
            getService().getShopperIssues(object : Callback<ShopperIssuesResponse> {
                override fun success(shopperIssuesResponse: ShopperIssuesResponse, response: Response?) {
                    continuation.resume(Either.Right(shopperIssuesResponse))
                }

                override fun failure(error: RetrofitError?) {
                    val errorContainer: UserErrorContainer = ErrorFactory.make(error)
                    // Only userError is passed on, which matches the UserError Left type of this
                    // method.
                    continuation.resume(Either.Left(errorContainer.userError))
                }
            })
        }
    }

    override suspend fun updateShopperStatus(shopperStatusRequest: ShopperStatusRequest)
            : Either<UserErrorContainer, SimpleResponse> {
        // This uses the same cancellable pattern as fetchShopperInformation, and Left holds the
        // whole container.
        return suspendCancellableCoroutine { continuation ->
            getService().updateShopperStatus(shopperStatusRequest, object : Callback<SimpleResponse> {
                override fun success(t: SimpleResponse, response: Response?) {
                    continuation.resume(Either.Right(t))
                }

                override fun failure(error: RetrofitError?) {
                    // The conversion goes through the injected errorFactory's makeError, not the
                    // static ErrorFactory.make used by the other methods.
                    val errorContainer: UserErrorContainer = errorFactory.makeError(error)
                    continuation.resume(Either.Left(errorContainer))
                }
            })
        }
    }

    /**
     * This sends the same request as the suspend overload but reports through lambdas. The
     * response body, which may be null here, is discarded, and onSuccess always receives Unit.
     */
    @Deprecated("use Either instead")
    override fun updateShopperStatus(shopperStatusRequest: ShopperStatusRequest, onSuccess: (Unit) -> Unit, onError: (UserError) -> Unit) {
        getService().updateShopperStatus(shopperStatusRequest, object : Callback<SimpleResponse> {
            override fun success(t: SimpleResponse?, response: Response?) {
                onSuccess(Unit)
            }

            override fun failure(error: RetrofitError?) {
                val errorContainer: UserErrorContainer = ErrorFactory.make(error)
                onError(errorContainer.userError)
            }
        })
    }

    /**
     * The SimpleResponse is ignored and success is signalled with Unit alone. A failure reaches
     * onError as the container's userError.
     */
    override fun setShopperLastOrder(tagLastOrderRequest: TagLastOrderRequest, onSuccess: (Unit) -> Unit, onError: (UserError) -> Unit) {
        getService().tagLastOrder(tagLastOrderRequest, object : Callback<SimpleResponse> {
            override fun success(t: SimpleResponse?, response: Response?) {
                onSuccess(Unit)
            }

            override fun failure(error: RetrofitError?) {
                val errorContainer: UserErrorContainer = ErrorFactory.make(error)
                onError(errorContainer.userError)
            }
        })
    }

    /**
     * The referral body is forwarded unchanged to onSuccess. Nothing is returned to the caller, so
     * results arrive only through the lambdas.
     */
    override fun fetchShopperReferral(onSuccess: (ShopperReferralResponse) -> Unit, onError: (UserError) -> Unit) {
        getService().getShopperReferral(object : Callback<ShopperReferralResponse> {
            override fun success(shopperReferralResponse: ShopperReferralResponse, response: Response?) {
                onSuccess(shopperReferralResponse)
            }

            override fun failure(error: RetrofitError?) {
                val errorContainer: UserErrorContainer = ErrorFactory.make(error)
                onError(errorContainer.userError)
            }
        })
    }

    override suspend fun fetchShopperPaymentsMethods(): Either<UserErrorContainer, ShopperPaymentMethodResponse> {
        // Cancellation behaves as in fetchShopperInformation. Left keeps the full
        // UserErrorContainer for the caller.
        return suspendCancellableCoroutine { continuation ->
            getService().getShopperPaymentsMethods(object : Callback<ShopperPaymentMethodResponse> {
                override fun success(shopperPaymentMethodResponse: ShopperPaymentMethodResponse, response: Response?) {
                    continuation.resume(Either.Right(shopperPaymentMethodResponse))
                }

                override fun failure(error: RetrofitError?) {
                    val errorContainer: UserErrorContainer = ErrorFactory.make(error)
                    continuation.resume(Either.Left(errorContainer))
                }
            })
        }
    }

    override suspend fun fetchFirebaseToken(): Either<UserError, FirebaseToken> {
        // This is cancellable like the other suspend fetches, but Left holds only the userError,
        // so callers of this method and of fetchShopperIssues handle a different error type than
        // the other suspend methods.
        return suspendCancellableCoroutine { continuation ->
            getService().getFirebaseToken(object : Callback<FirebaseToken> {
                override fun success(firebaseToken: FirebaseToken, response: Response?) {
                    continuation.resume(Either.Right(firebaseToken))
                }

                override fun failure(error: RetrofitError?) {
                    val container: UserErrorContainer = ErrorFactory.make(error)
                    continuation.resume(Either.Left(container.userError))
                }
            })
        }
    }
}

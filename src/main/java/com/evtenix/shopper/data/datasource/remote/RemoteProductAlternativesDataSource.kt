/*
 * Provides the network side of a product-alternatives data source: the methods that read or write
 * stored alternative entities throw UnsupportedOperationException, while order-level replacement
 * operations go out as asynchronous Retrofit calls. Each network method gets the API interface
 * through getService, passes an anonymous Callback, and turns the outcome into the caller's
 * onSuccess or onError lambda. Failures go through ErrorFactory.make, and every network method
 * except the status lookup hands on only its userError. The only state kept is the injected
 * RestServiceManager, so the calls need no particular order.
 */
package com.evtenix.shopper.data.datasource.remote

import com.evtenix.shopper.android.commons.RestServiceManager
import com.evtenix.shopper.android.network.error.ErrorFactory
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.network.error.UserErrorContainer
import com.evtenix.shopper.commons.SkipType
import com.evtenix.shopper.data.datasource.ProductAlternativesDataSource
import com.evtenix.shopper.data.local.database.ProductAlternativeEntity
import com.evtenix.shopper.data.remote.request.OrderReplacementAlternativeRequest
import com.evtenix.shopper.data.remote.request.OrderReplacementAlternativeSelectionsRequest
import com.evtenix.shopper.data.remote.request.ReasonRequest
import com.evtenix.shopper.data.remote.request.ReplacementAlternativeSelectionRequest
import com.evtenix.shopper.data.remote.response.OrderReplacementAlternativeResponse
import com.evtenix.shopper.data.remote.response.OrderReplacementAlternativeSelectionsResponse
import com.evtenix.shopper.data.remote.response.ReplacementAlternativeSelectionResponse
import com.evtenix.shopper.data.remote.response.checkout.CustomerReviewResponse
import com.evtenix.shopper.data.remote.service.ProductAlternativesApiDefinitions
import kotlinx.coroutines.Deferred
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

/**
 * Satisfies two contracts at once: the shared alternatives data-source interface, and the remote
 * base type, whose getService hook is implemented at the bottom of this class.
 */
class RemoteProductAlternativesDataSource(private val manager: RestServiceManager) : ProductAlternativesDataSource, BaseRemoteDataSource<ProductAlternativesApiDefinitions> {

    // Local storage operations are not available from the remote source.
    override fun getAlternativesOfProduct(originalProductId: Long): List<ProductAlternativeEntity> {
        throw UnsupportedOperationException()
    }

    override fun getAlternativesOfOrderProduct(originalProductId: Long, orderUuid: String): List<ProductAlternativeEntity> {
        throw UnsupportedOperationException()
    }

    override fun getAlternativeSelected(alternativeId: String): ProductAlternativeEntity {
        throw UnsupportedOperationException()
    }

    override fun getAlternativesCountOfOrderProduct(originalProductId: Long, orderUuid: String): Int {
        throw UnsupportedOperationException()
    }

    override fun getAlternative(dbId: Long): ProductAlternativeEntity {
        throw UnsupportedOperationException()
    }

    override fun getAlternativesOfAnOrder(orderUuid: String): List<ProductAlternativeEntity> {
        throw UnsupportedOperationException()
    }

    override suspend fun getAlternativeByAlternativeIdAsync(alternativeId: String): Deferred<ProductAlternativeEntity> {
        TODO("Not yet implemented")
    }

    override fun insertAlternative(alternative: ProductAlternativeEntity) {
        throw UnsupportedOperationException()
    }

    override fun updateAlternatives(alternatives: List<ProductAlternativeEntity>): Int {
        throw UnsupportedOperationException()
    }

    override fun deleteAlternativesOfProduct(originalProductId: Long, orderUuid: String) {
        throw UnsupportedOperationException()
    }

    override fun deleteAlternative(alternativeLocalId: Long) {
        throw UnsupportedOperationException()
    }

    override fun deleteAlternativesOfAnOrder(orderUuid: String) {
        throw UnsupportedOperationException()
    }

    override fun getOrderReplacementAlternatives(
        orderUuid: String,
        onSuccess: (List<ReplacementAlternativeSelectionResponse>) -> Unit,
        onError: (UserError) -> Unit
    ) {
        // The callback-style Retrofit call returns right away, so this method finishes before
        // either lambda runs and the caller must wait for onSuccess or onError instead of a return
        // value.
        getService().getReplacementAlternatives(orderUuid, object : Callback<OrderReplacementAlternativeSelectionsResponse> {
            override fun success(alternativesSelectionResponse: OrderReplacementAlternativeSelectionsResponse, response: Response?) {
                // Only the items list is handed on and the surrounding selections wrapper is
                // dropped; postAlternativesOfAnOrder unwraps the same response type in the same
                // way.
                onSuccess(alternativesSelectionResponse.items)
            }

            override fun failure(error: RetrofitError?) {
                // The RetrofitError is declared nullable and is passed to ErrorFactory.make
                // unchanged, so that factory alone decides what a missing error becomes.
                onError(ErrorFactory.make(error).userError)
            }
        })
    }

    override fun updateAlternative(
        orderUuid: String,
        alternative: OrderReplacementAlternativeRequest,
        onSuccess: (OrderReplacementAlternativeResponse) -> Unit,
        onError: (UserError) -> Unit
    ) {
        // The request's own id is passed as a separate argument, and the same request object is
        // also sent as the body, so both values always come from one object.
        getService().updateReplacementAlternative(orderUuid, alternative.id, alternative, object : Callback<OrderReplacementAlternativeResponse> {
            override fun success(t: OrderReplacementAlternativeResponse, response: Response?) {
                // The response reaches the caller unchanged, with no unwrapping.
                onSuccess(t)
            }

            override fun failure(error: RetrofitError?) {
                onError(ErrorFactory.make(error).userError)
            }
        })
    }

    override fun getOrderReplacementAlternativesStatus(
        orderUuid: String,
        onSuccess: (CustomerReviewResponse) -> Unit,
        onError: (UserErrorContainer) -> Unit
    ) {
        // This is the one network method whose onError gets the whole UserErrorContainer from
        // ErrorFactory.make rather than its userError, so its callers handle a different error
        // type.
        getService().getReplacementAlternativesStatus(orderUuid, object : Callback<CustomerReviewResponse> {
            override fun success(customerReviewResponse: CustomerReviewResponse, response: Response?) {
                onSuccess(customerReviewResponse)
            }

            override fun failure(error: RetrofitError?) {
                onError(ErrorFactory.make(error))
            }
        })
    }

    override fun postAlternativesOfAnOrder(
        orderUuid: String,
        request: List<ReplacementAlternativeSelectionRequest>,
        onSuccess: (List<ReplacementAlternativeSelectionResponse>) -> Unit,
        onError: (UserError) -> Unit
    ) {
        // The caller's list is wrapped in the selections request object before sending. An empty
        // list is still wrapped and posted, because nothing here checks the size.
        val requestAlternativesSelectionsRequest = OrderReplacementAlternativeSelectionsRequest(request)
        getService().postReplacementAlternatives(orderUuid, requestAlternativesSelectionsRequest, object : Callback<OrderReplacementAlternativeSelectionsResponse> {
            override fun success(alternativesSelectionResponse: OrderReplacementAlternativeSelectionsResponse, response: Response?) {
                onSuccess(alternativesSelectionResponse.items)
            }

            override fun failure(error: RetrofitError?) {
                onError(ErrorFactory.make(error).userError)
            }
        })
    }

    override fun pikingWaitingCustomerConfirmation(
        orderUuid: String,
        request: List<ReplacementAlternativeSelectionRequest>,
        onSuccess: (OrderReplacementAlternativeSelectionsResponse) -> Unit,
        onError: (UserError) -> Unit
    ) {
        // This builds the same wrapper request as postAlternativesOfAnOrder, but on success it
        // passes the full response object rather than only its items.
        getService().pikingWaitingCustomerConfirmation(orderUuid, OrderReplacementAlternativeSelectionsRequest(request),
            object : Callback<OrderReplacementAlternativeSelectionsResponse> {
                override fun success(
                    alternativesSelectionResponse: OrderReplacementAlternativeSelectionsResponse,
                    response: Response?
                ) {
                    onSuccess(alternativesSelectionResponse)
                }

                override fun failure(error: RetrofitError?) {
                    onError(ErrorFactory.make(error).userError)
                }
            })
    }

    override fun skipCustomerAlternativeSelection(
        orderUuid: String, reason: String, skipType: SkipType, onSuccess: () -> Unit, onError: (UserError) -> Unit
    ) {
        // The skip type goes into the request through its value property, paired with the
        // free-text reason in one ReasonRequest body.
        getService().skipCustomerAlternativeSelection(orderUuid, ReasonRequest(reason, skipType.value),
            object : Callback<Unit> {
                // The body is typed Unit and may arrive as null, so it is ignored. Reaching
                // success is the only signal the caller gets, through the argument-less onSuccess.
                override fun success(t: Unit?, response: Response?) {
                    onSuccess()
                }

                override fun failure(error: RetrofitError?) {
                    onError(ErrorFactory.make(error).userError)
                }
            })
    }

    /**
     * createService is called again on every invocation, so each network method asks the manager
     * for the API interface anew. Whether that instance is cached depends on RestServiceManager.
     */
    override fun getService(): ProductAlternativesApiDefinitions = manager.createService(ProductAlternativesApiDefinitions::class.java)
}

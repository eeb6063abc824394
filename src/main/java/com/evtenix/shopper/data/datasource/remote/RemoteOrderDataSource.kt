/*
 * Exposes the order endpoints of OrderApiDefinitions, which are callback-based Retrofit calls,
 * behind RemoteOrderSource in three result styles: a CompletableDeferred, a pair of success and
 * error lambdas, or a suspended Either. Each Retrofit callback feeds exactly one of these outlets.
 * Failures are mapped differently per style: deferred methods complete exceptionally with
 * PresentationErrorFactory output, lambda methods pass ErrorFactory.make(...).userError, and
 * suspending methods wrap the injected errorFactory's makeError result in Either.Left. The only
 * state held is the manager and errorFactory references.
 */
package com.evtenix.shopper.data.datasource.remote

import com.evtenix.shopper.android.commons.RestServiceManager
import com.evtenix.shopper.android.entity.requests.AcceptPickingRequestOrderInstruction
import com.evtenix.shopper.android.entity.requests.OrderInstructionLocationRequest
import com.evtenix.shopper.android.entity.requests.OrderRejectRequest
import com.evtenix.shopper.android.entity.requests.UpdateOrderStatusRequest
import com.evtenix.shopper.android.entity.responses.CapabilitiesResponse
import com.evtenix.shopper.android.entity.responses.OrderResponse
import com.evtenix.shopper.android.entity.responses.SimpleResponse
import com.evtenix.shopper.android.entity.responses.order.PickingAcceptedDetails
import com.evtenix.shopper.android.enums.OrderStatuses
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.network.error.ErrorFactory
import com.evtenix.shopper.android.network.error.PresentationErrorFactory
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.network.error.UserErrorContainer
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.data.datasource.RemoteOrderSource
import com.evtenix.shopper.data.remote.response.handoff.HandOffResponse
import com.evtenix.shopper.data.remote.response.order.OrderDetailResponse
import com.evtenix.shopper.data.remote.service.OrderApiDefinitions
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import kotlin.coroutines.resume

class RemoteOrderDataSource(private val manager: RestServiceManager,
                            val errorFactory: ErrorFactory) : RemoteOrderSource {

    /**
     * The getter calls createService on every access, so each method obtains its service from the
     * manager at call time and this class caches no instance.
     */
    private val service: OrderApiDefinitions
        get() = manager.createService(OrderApiDefinitions::class.java)

    /**
     * Nothing in the body suspends; the method hands back a deferred that the callback completes
     * later. Callers must await it, and on failure await rethrows the error built by
     * PresentationErrorFactory instead of returning a value.
     */
    override suspend fun fetchOrderDetailAsync(orderUuid: String): Deferred<OrderDetailResponse> {
        val asyncViewDetail = CompletableDeferred<OrderDetailResponse>()
        service.getOrder(orderUuid, object : Callback<OrderDetailResponse> {

            override fun success(orderResponse: OrderDetailResponse, response: Response?) {
                asyncViewDetail.complete(orderResponse)
            }

            override fun failure(ev: RetrofitError?) {
                // The Retrofit error is turned into a presentation-level error so that
                // completeExceptionally can carry it to whoever awaits.
                val error = PresentationErrorFactory.make(ev!!)
                asyncViewDetail.completeExceptionally(error)
            }
        })

        return asyncViewDetail
    }

    /**
     * Hits the same endpoint as fetchOrderDetailAsync but reports through lambdas; only the
     * userError part of the ErrorFactory result reaches onError.
     */
    override fun fetchOrderDetail(orderUuid: String,
                                  onSuccess: (OrderDetailResponse) -> Unit,
                                  onError: (UserError) -> Unit) {
        service.getOrder(orderUuid, object : Callback<OrderDetailResponse> {
            override fun success(orderDetailResponse: OrderDetailResponse,
                                 response: Response?) {
                onSuccess(orderDetailResponse)
            }

            override fun failure(error: RetrofitError?) {
                // The possibly null Retrofit error is handed straight to ErrorFactory.make, with
                // no null check as in the methods below.
                onError(ErrorFactory.make(error).userError)
            }
        })
    }

    override suspend fun updateOrderStatusAsync(orderUUID: String,
                                                newOrderStatus: OrderStatuses,
                                                readOrderInstructionIdentifiers: List<String>): Deferred<PickingAcceptedDetails> {
        // The request pairs the read instruction ids with the status enum constant's name string,
        // so the server receives the constant's declared name rather than an ordinal.
        val updateStatusResponse = CompletableDeferred<PickingAcceptedDetails>()
        service.updateOrderStatus(
                orderUUID,
                UpdateOrderStatusRequest(readOrderInstructionIdentifiers, newOrderStatus.name),
                object : Callback<PickingAcceptedDetails> {


                    override fun success(updateOrderResponse: PickingAcceptedDetails, response: Response?) {
                        updateStatusResponse.complete(updateOrderResponse)
                    }

                    override fun failure(ev: RetrofitError?) {
                        val error = PresentationErrorFactory.make(ev!!)
                        updateStatusResponse.completeExceptionally(error)
                    }
                })
        return updateStatusResponse

    }


    /**
     * Fetches the order's capabilities and delivers them through the lambdas; exactly one of them
     * runs per call unless Retrofit reports a null error.
     */
    override fun fetchOrderCapabilities(
            orderUuid: String,
            onSuccess: (CapabilitiesResponse) -> Unit,
            onError: (UserError) -> Unit) {

        service.fetchOrderCapabilities(orderUuid, object : Callback<CapabilitiesResponse> {
            override fun success(capabilitiesResponse: CapabilitiesResponse, response: Response?) {
                onSuccess(capabilitiesResponse)
            }

            override fun failure(error: RetrofitError?) {
                // When Retrofit passes a null error, the let block is skipped, so neither
                // onSuccess nor onError is invoked and the caller hears nothing.
                error?.let { onError(ErrorFactory.make(it).userError) }
            }
        })
    }

    /**
     * Same lambda pattern as fetchOrderCapabilities, including the silent null-error case, for the
     * order summary endpoint.
     */
    override fun fetchOrderSummary(orderId: String,
                                   onSuccess: (OrderResponse) -> Unit,
                                   onError: (UserError) -> Unit) {
        service.fetchOrderSummary(orderId, object : Callback<OrderResponse> {
            override fun success(orderSummaryResponse: OrderResponse, response: Response?) {
                onSuccess(orderSummaryResponse)
            }

            override fun failure(error: RetrofitError?) {
                error?.let { onError(ErrorFactory.make(it).userError) }
            }
        })

    }

    /**
     * Sends the picker's location and accuracy together with the read instruction ids when marking
     * picking ready to go.
     */
    override fun markPickingReadyToGo(orderUuid: String, latitude: Double, longitude: Double,
                                      accuracy: Float,
                                      readOrderInstructionIdentifiers: List<String>,
                                      onSuccess: (PickingAcceptedDetails) -> Unit,
                                      onError: (UserError) -> Unit) {
        service.markPickingReadyToGo(orderUuid,
                OrderInstructionLocationRequest(readOrderInstructionIdentifiers, latitude, longitude, accuracy),
                object : Callback<PickingAcceptedDetails> {

                    override fun success(orderResponse: PickingAcceptedDetails, response: Response?) {
                        onSuccess(orderResponse)
                    }

                    override fun failure(error: RetrofitError?) {
                        error?.let { onError(ErrorFactory.make(it).userError) }
                    }
                }
        )
    }

    /**
     * Fetches the hand-off status with the same lambda and null-error handling as the other
     * callback methods.
     */
    override fun fetchHandOffStatus(orderUuid: String,
                                    onSuccess: (HandOffResponse) -> Unit,
                                    onError: (UserError) -> Unit) {
        service.fetchHandOffStatus(orderUuid, object : Callback<HandOffResponse> {
            override fun success(handOffResponse: HandOffResponse, response: Response?) {
                onSuccess(handOffResponse)
            }

            override fun failure(error: RetrofitError?) {
                error?.let { onError(ErrorFactory.make(it).userError) }
            }
        })
    }

    /**
     * Suspends until the callback fires. Success always resumes with Right(true), whatever the
     * SimpleResponse holds and even when it is null. Failure resumes with Left, so this method
     * reports errors through the Either rather than by throwing.
     */
    override suspend fun rejectOrder(orderUuid: String, orderType: OrderTypes, reason: String)
            : Either<UserErrorContainer, Boolean> {
        // No cancellation handler is registered here, so cancelling the waiting coroutine does not
        // cancel the Retrofit request; the later resume is simply not delivered to the cancelled
        // coroutine.
        return suspendCancellableCoroutine { continuation ->

            service.rejectOrder(orderUuid, OrderRejectRequest(orderType.name, reason), object : Callback<SimpleResponse> {

                override fun success(response: SimpleResponse?, retrofitResponse: Response?) {
                    continuation.resume(Either.Right(true))
                }

                override fun failure(error: RetrofitError) {
                    // Uses the injected errorFactory instance rather than the static ErrorFactory
                    // or PresentationErrorFactory, yielding the UserErrorContainer the Either's
                    // left side expects.
                    val userError = errorFactory.makeError(error)
                    continuation.resume(Either.Left(userError))
                }

            })
        }
    }

    /**
     * Accepts a picking order and suspends until the server answers, returning the accepted
     * details on the right or a mapped error on the left.
     */
    override suspend fun acceptPickingOrder(orderUUID: String, orderInstructions: List<String>,
                                            latitude: Double, longitude: Double,
                                            precision: Float,
                                            branchId: Long): Either<UserErrorContainer, PickingAcceptedDetails> {
        return suspendCancellableCoroutine { continuation ->
            val instructionRequest = AcceptPickingRequestOrderInstruction(orderInstructions, latitude, longitude, precision, branchId)
            service.pickingAccepted(orderUUID, instructionRequest, object : Callback<PickingAcceptedDetails> {

                override fun success(order: PickingAcceptedDetails, response: Response?) {
                    // The server's PickingAcceptedDetails is passed through unchanged as the
                    // successful result.
                    continuation.resume(Either.Right(order))
                }

                override fun failure(error: RetrofitError) {
                    val userError = errorFactory.makeError(error)
                    continuation.resume(Either.Left(userError))
                }

            })
        }
    }

}

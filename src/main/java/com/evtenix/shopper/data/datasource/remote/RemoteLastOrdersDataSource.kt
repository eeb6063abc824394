/*
 * Loads the user's recent orders, and the detail of a single order, from the last-orders API
 * through Retrofit 1 callbacks. Results go to success and error lambdas, and both calls return
 * before the response arrives. The list call converts failures with ErrorFactory. The detail call
 * instead maps failures itself, by error kind and HTTP status.
 */
package com.evtenix.shopper.data.datasource.remote

import com.evtenix.shopper.android.commons.RestServiceManager
import com.evtenix.shopper.android.network.error.ErrorFactory
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.data.datasource.LastOrdersDataSource
import com.evtenix.shopper.data.remote.response.LastOrderResponse
import com.evtenix.shopper.data.remote.service.LastOrdersApiDefinitions
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class RemoteLastOrdersDataSource constructor(private val manager: RestServiceManager) : LastOrdersDataSource {

    /**
     * This getter is re-evaluated on every access, so each request calls manager.createService
     * again.
     */
    private val service: LastOrdersApiDefinitions
        get() = manager.createService(LastOrdersApiDefinitions::class.java)

    override fun getLastOrders(onSuccess: (List<LastOrderResponse>) -> Unit, onError: (UserError) -> Unit) {
        service
                .getLastOrders(object : Callback<List<LastOrderResponse>> {
                    override fun success(lastOrders: List<LastOrderResponse>?, response: Response?) {
                        // A null body is delivered as an empty list rather than as an error.
                        onSuccess(lastOrders ?: emptyList())
                    }

                    override fun failure(error: RetrofitError) {
                        val errorContainer = ErrorFactory.make(error)
                        onError(errorContainer.userError)
                    }
                })
    }

    override fun getLastOrderDetail(orderUuid: String, onSuccess: (LastOrderResponse) -> Unit,
                                    onError: (UserError) -> Unit) {
        // An empty uuid fails at once with an EXCEPTION error, and no request is made.
        if (orderUuid.isEmpty())
            onError(UserError(UserError.Type.EXCEPTION, "Empty order uuid"))
        else {
            service
                    .getLastOrderDetail(orderUuid, object : Callback<LastOrderResponse> {
                        override fun success(lastOrderDetail: LastOrderResponse?, response: Response?) {
                            // A null body calls neither lambda, so the caller receives no result
                            // for this request.
                            if (lastOrderDetail != null)
                                onSuccess(lastOrderDetail)
                        }

                        override fun failure(retrofitError: RetrofitError) {
                            handleLastOrderDetailError(retrofitError, onError)
                        }
                    })
        }
    }

    /**
     * Chooses the UserError type from the failure. A 404 response gives HTTP with a not-found
     * message, and a 503 gives HTTP with a server-error message. A connection failure of NETWORK
     * kind gives NETWORK. Any other kind, or a null error, falls through both safe-call checks and
     * gives UNHANDLED.
     */
    private fun handleLastOrderDetailError(retrofitError: RetrofitError?, onError: (UserError) -> Unit) {
        when {
            // HTTP statuses other than 404 and 500 or above, such as 401 or 403, give a generic
            // HTTP error.
            retrofitError?.kind === RetrofitError.Kind.HTTP -> when {
                retrofitError.response.status == 404 -> onError(
                        UserError(UserError.Type.HTTP, "Last Order Not Founded")
                )
                retrofitError.response.status >= 500 -> onError(
                        UserError(UserError.Type.HTTP, "Server Error")
                )
                else -> onError(
                        UserError(UserError.Type.HTTP)
                )
            }
            retrofitError?.kind === RetrofitError.Kind.NETWORK -> onError(
                    UserError(UserError.Type.NETWORK)
            )
            else -> onError(
                    UserError(UserError.Type.UNHANDLED)
            )
        }
    }
}

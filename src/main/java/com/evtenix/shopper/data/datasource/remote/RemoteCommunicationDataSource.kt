/*
 * Fetches an order's call history and requests a call for an order through
 * CommunicationApiDefinitions. Results go to the caller's lambdas rather than through suspension.
 * Both methods turn a RetrofitError into a UserError via ErrorFactory.make before calling
 * onFailure.
 */
package com.evtenix.shopper.data.datasource.remote

import com.evtenix.shopper.android.commons.RestServiceManager
import com.evtenix.shopper.android.entity.responses.SimpleResponse
import com.evtenix.shopper.android.enums.CallOptions
import com.evtenix.shopper.android.network.error.ErrorFactory
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.network.requests.ConferenceRequest
import com.evtenix.shopper.data.datasource.CommunicationDataSource
import com.evtenix.shopper.data.remote.response.callhistory.CallHistoryResponse
import com.evtenix.shopper.data.remote.service.CommunicationApiDefinitions
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class RemoteCommunicationDataSource(
    private val restServiceManager: RestServiceManager
) : CommunicationDataSource, BaseRemoteDataSource<CommunicationApiDefinitions> {

    override fun getService() = restServiceManager.createService(CommunicationApiDefinitions::class.java)

    override fun getOrderCalls(uuid: String, onSuccess: (List<CallHistoryResponse>) -> Unit, onFailure: (UserError) -> Unit) {
        getService().getOrderCalls(uuid, object : Callback<List<CallHistoryResponse>> {
            // A null body counts as a success with no calls, so onSuccess always receives a list;
            // for example, a null response arrives as an empty list.
            override fun success(callHistoryList: List<CallHistoryResponse>?, response: Response?) {
                onSuccess(callHistoryList ?: emptyList())
            }

            override fun failure(error: RetrofitError?) {
                onFailure(ErrorFactory.make(error).userError)
            }
        })
    }

    override fun requestCall(uuid: String, callOptions: CallOptions, onSuccess: () -> Unit, onFailure: (UserError) -> Unit) {
        // The call option is sent as its toString() text, together with the order uuid, inside a
        // ConferenceRequest.
        getService().requestCall(ConferenceRequest(uuid, callOptions.toString()), object : Callback<SimpleResponse> {
            // The SimpleResponse content, possibly null, is not read; reaching success is enough
            // to call onSuccess.
            override fun success(t: SimpleResponse?, response: Response?) {
                onSuccess()
            }

            override fun failure(error: RetrofitError?) {
                onFailure(ErrorFactory.make(error).userError)
            }
        })
    }
}

/*
 * Sends a request for a SOM assignment for one order through a Retrofit callback API and hands the
 * outcome to the caller's two lambdas. A successful body goes to onSuccess unchanged. A
 * RetrofitError is converted by ErrorFactory, and only its UserError reaches onError.
 */
package com.evtenix.shopper.data.datasource.remote

import com.evtenix.shopper.android.commons.RestServiceManager
import com.evtenix.shopper.android.network.error.ErrorFactory
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.data.datasource.SomAssignmentDataSource
import com.evtenix.shopper.data.remote.response.SomResponse
import com.evtenix.shopper.data.remote.service.SomAssignmentApiDefinition
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class RemoteSomAssignmentDataSource(
    private val restServiceManager: RestServiceManager
) : SomAssignmentDataSource,
        BaseRemoteDataSource<SomAssignmentApiDefinition> {

    /**
     * The service comes from restServiceManager on every call, because this class holds no
     * reference to it.
     */
    override fun getService(): SomAssignmentApiDefinition {
        return restServiceManager.createService(SomAssignmentApiDefinition::class.java)
    }

    override fun doSomAssignmentRequest(
        orderUuid: String,
        onSuccess: (SomResponse) -> Unit,
        onError: (UserError) -> Unit
    ) {
        // The second parameter of requestSom keeps its default value
        getService().requestSom(orderUuid, callback = object : Callback<SomResponse> {
            override fun success(t: SomResponse, response: Response?) {
                onSuccess(t)
            }

            override fun failure(error: RetrofitError?) {
                // The error may be null and is passed to ErrorFactory.make as it is, so handling
                // the null case is left to that factory.
                onError(ErrorFactory.make(error).userError)
            }

        })
    }
}

/*
 * Turns the callback-based upload endpoints into suspend functions that return Either instead of
 * using callbacks. Each method suspends with suspendCoroutine, starts the Retrofit call with an
 * anonymous Callback, and resumes the coroutine from whichever callback fires. Success resumes
 * with Either.Right and failure with Either.Left, holding the UserError that ErrorFactory builds
 * from the RetrofitError. Callers must run these from a coroutine, and they stay suspended until
 * Retrofit invokes a callback.
 */
package com.evtenix.shopper.data.datasource.remote

import com.evtenix.shopper.android.commons.RestServiceManager
import com.evtenix.shopper.android.entity.responses.SimpleResponse
import com.evtenix.shopper.android.network.error.ErrorFactory
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.data.datasource.UploadRemoteDataSource
import com.evtenix.shopper.data.remote.request.UpdateImageUrlRequest
import com.evtenix.shopper.data.remote.request.UploadInformationRequest
import com.evtenix.shopper.data.remote.response.upload.UploadInformationResponse
import com.evtenix.shopper.data.remote.service.UploadApiDefinitions
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class RemoteUploadDataSource(private val restManager: RestServiceManager) : UploadRemoteDataSource,
    BaseRemoteDataSource<UploadApiDefinitions> {
    override fun getService(): UploadApiDefinitions {
        return restManager.createService(UploadApiDefinitions::class.java)
    }

    /**
     * Fetches upload information for the given request and returns the response body as Right when
     * the call succeeds.
     */
    override suspend fun fetchUploadInformation(uploadInformationRequest: UploadInformationRequest): Either<UserError, UploadInformationResponse> {
        return suspendCoroutine { continuation ->
            getService().getUploadInformation(uploadInformationRequest, object :
                Callback<UploadInformationResponse> {
                override fun success(
                    uploadInformationResponse: UploadInformationResponse,
                    response: Response?
                ) {
                    continuation.resume(Either.Right(uploadInformationResponse))
                }

                override fun failure(error: RetrofitError?) {
                    continuation.resume(Either.Left(ErrorFactory.make(error).userError))
                }
            })
        }
    }

    /**
     * Sends the image URL update for the order identified by orderUuid, which goes to the service
     * as its first argument.
     */
    override suspend fun putFileImageUrl(
        updateImageUrlRequest: UpdateImageUrlRequest,
        orderUuid: String
    ): Either<UserError, Unit> = suspendCoroutine { continuation ->
        getService()
            .putFileImageUrl(orderUuid, updateImageUrlRequest, object : Callback<SimpleResponse> {
                // The SimpleResponse body may be null and is ignored, because any successful call
                // counts as Right(Unit).
                override fun success(simpleResponse: SimpleResponse?, response: Response?) {
                    continuation.resume(Either.Right(Unit))
                }

                override fun failure(error: RetrofitError?) {
                    continuation.resume(Either.Left(ErrorFactory.make(error).userError))
                }
            })
    }
}

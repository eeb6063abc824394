/*
 * Uploads an order's signature and its date-verification content to the remote upload API,
 * wrapping Retrofit's callback-style calls as suspending functions that return Either. Each method
 * gets the service through getService, passes the request's orderUuid and content, and suspends
 * until a callback fires. Success resumes with Right(Unit) and ignores the response body. Failure
 * resumes with Left, holding the user error that ErrorFactory derives from the Retrofit error. No
 * state is kept between calls.
 */
package com.evtenix.shopper.data.datasource.remote

import com.evtenix.shopper.android.commons.RestServiceManager
import com.evtenix.shopper.android.entity.responses.SimpleResponse
import com.evtenix.shopper.android.network.error.ErrorFactory
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.data.datasource.OrderVerificationRemoteDataSource
import com.evtenix.shopper.data.remote.request.UploadDateVerificationRequest
import com.evtenix.shopper.data.remote.request.UploadSignatureRequest
import com.evtenix.shopper.data.remote.service.UploadApiDefinitions
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class RemoteOrderVerificationDataSource(private val restManager: RestServiceManager) : OrderVerificationRemoteDataSource,
    BaseRemoteDataSource<UploadApiDefinitions> {

    /**
     * The rest manager is asked for a service on every call, and nothing here caches it.
     */
    override fun getService(): UploadApiDefinitions =
        restManager.createService(UploadApiDefinitions::class.java)

    /**
     * suspendCoroutine is not cancellable, so the caller stays suspended until one of the two
     * callbacks resumes it.
     */
    override suspend fun uploadSignature(uploadSignatureRequest: UploadSignatureRequest): Either<UserError, Unit> =
        suspendCoroutine { cont ->
            getService().uploadSignature(uploadSignatureRequest.orderUuid, uploadSignatureRequest.content,
                object : Callback<SimpleResponse> {

                    // A null body still counts as success, because only the call's outcome matters
                    // here.
                    override fun success(t: SimpleResponse?, response: Response?) {
                        cont.resume(Either.Right(Unit))
                    }

                    override fun failure(error: RetrofitError) {
                        cont.resume(Either.Left(ErrorFactory.make(error).userError))
                    }
                })
        }

    override suspend fun uploadDateVerification(uploadDateVerificationRequest: UploadDateVerificationRequest): Either<UserError, Unit> =
        suspendCoroutine { cont ->
            getService().uploadDateVerification(uploadDateVerificationRequest.orderUuid, uploadDateVerificationRequest.content,
                object :Callback<SimpleResponse>{
                    override fun success(t: SimpleResponse?, response: Response?) {
                        cont.resume(Either.Right(Unit))
                    }

                    override fun failure(error: RetrofitError) {
                        cont.resume(Either.Left(ErrorFactory.make(error).userError))
                    }
                })
        }
}

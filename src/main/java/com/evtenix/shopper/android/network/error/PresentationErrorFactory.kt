/*
 * Turns a Retrofit failure into a PresentationError by checking, in order, for an API error body,
 * then a network-kind failure, and otherwise wrapping the exception message.
 */
package com.evtenix.shopper.android.network.error

import com.evtenix.shopper.android.entity.responses.APIErrorResponse
import retrofit.RetrofitError

object PresentationErrorFactory {
    
    fun make(retrofitError: RetrofitError): PresentationError {
        return try {
            val errorResponse = retrofitError.getBodyAs(APIErrorResponse::class.java) as APIErrorResponse?
            if (errorResponse != null) {
                // Reason and status come from the HTTP response, and the body's userMessage
                // becomes the Throwable message.
                PresentationError(
                    retrofitError.response.reason,
                    errorResponse.userMessage,
                    retrofitError.response.status,
                    Type.HTTP
                )
            } else if (retrofitError.kind == RetrofitError.Kind.NETWORK) {
                PresentationError(type = Type.NETWORK)
            } else {
                PresentationError(errorMessage = retrofitError.message, type = Type.EXCEPTION)
            }
        } catch (ignored: RuntimeException) {
            PresentationError(type = Type.UNHANDLED)
        }
    }
}

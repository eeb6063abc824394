/*
 * Closed set of error outcomes produced by DomainErrorFactory, which lets callers branch with an
 * exhaustive when. Only CommonError carries the full HTTP detail.
 */
package com.evtenix.shopper.domain.commons

sealed class HandledError {

    class CommonError(
        val statusCode: Int,
        val reason: String,
        val errorCode: String? = null,
        val apiError: ApiError
    ) : HandledError() {

        /**
         * Falls back to a built diagnostic line when no human message exists. For example, status
         * 500, reason "Server Error", code "X" and error null give "Status Code: 500 Reason:
         * Server Error Error code: X Message: null".
         */
        fun getUserError(): String {
            return apiError.humanMessageError ?: run {
                val codeHeaderError = errorCode?.let { "Error code: $it " }.orEmpty()
                statusCode.toString().let { statusCode ->
                    "Status Code: $statusCode Reason: $reason ${codeHeaderError}Message: ${apiError.error}"
                }
            }
        }

    }

    object NetworkError : HandledError()
    class ExceptionError(val message: String) : HandledError()
    object UnhandledError : HandledError()

    data class OrderNotAssignedError(val message: String) : HandledError()
    data class InvalidGrantError(val message: String) : HandledError()
    data class UserUnauthorizedError(val message: String) : HandledError()
    object SessionExpired : HandledError()

}

/*
 * Converts a network-layer error container into a HandledError that the domain can branch on. HTTP
 * containers are matched first by error code, then by status, and are otherwise wrapped as a
 * CommonError that carries the status, reason, code and parsed body. Generic containers are mapped
 * by error type. Any other container, or any unmatched type, becomes UnhandledError.
 */
package com.evtenix.shopper.domain.commons

import com.evtenix.shopper.android.network.error.GenericUserErrorContainer
import com.evtenix.shopper.android.network.error.HTTPUserErrorContainer
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.network.error.UserErrorContainer
import com.evtenix.shopper.domain.commons.ApiErrorCode.INVALID_GRANT
import com.evtenix.shopper.domain.commons.ApiErrorCode.ORDER_ACCESS_REVOKED_CODE
import com.evtenix.shopper.domain.commons.ApiErrorCode.ORDER_NOT_ASSIGNED_CODE
import com.evtenix.shopper.domain.commons.ApiErrorCode.USER_UNAUTHORIZED

object DomainErrorFactory {

    fun resolveError(userErrorContainer: UserErrorContainer): HandledError {
        return when (userErrorContainer) {
            is HTTPUserErrorContainer -> mapFromHttpUserErrorContainer(userErrorContainer)
            is GenericUserErrorContainer -> {
                when (userErrorContainer.errorType) {
                    UserError.Type.NETWORK -> HandledError.NetworkError
                    // A null message becomes an empty string, so ExceptionError always has text.
                    UserError.Type.EXCEPTION -> HandledError.ExceptionError(userErrorContainer.message ?: "")
                    else -> HandledError.UnhandledError
                }
            }
            else -> HandledError.UnhandledError
        }
    }

    private fun mapFromHttpUserErrorContainer(userErrorContainer: HTTPUserErrorContainer): HandledError {

        // A code that is present but unrecognised makes the inner when return null, so control
        // falls through to the status checks below, exactly as a missing code does. For example,
        // code "ORDER_HAS_ISSUES" with status 400 becomes a CommonError.
        return userErrorContainer.code?.let { errorCode ->
            (userErrorContainer.userError.message ?: "").let { errorMessage ->
                when (errorCode) {
                    INVALID_GRANT -> HandledError.InvalidGrantError(errorMessage)
                    USER_UNAUTHORIZED -> HandledError.UserUnauthorizedError(errorMessage)
                    ORDER_NOT_ASSIGNED_CODE,
                    ORDER_ACCESS_REVOKED_CODE -> HandledError.OrderNotAssignedError(errorMessage)
                    else -> null
                }
            }
        } ?: when {
            // This check runs only after the code match, so an INVALID_GRANT code on a 403
            // response stays an InvalidGrantError.
            userErrorContainer.status == ApiStatusCodes.SESSION_EXPIRED_STATUS_CODE -> {
                HandledError.SessionExpired
            }
            else -> HandledError.CommonError(
                statusCode = userErrorContainer.status,
                reason = userErrorContainer.reason,
                errorCode = userErrorContainer.code,
                apiError = with(userErrorContainer.body) { ApiError(error, userMessage, issueList) }
            )
        }

    }
}

/*
 * String codes compared against error codes sent by the API. DomainErrorFactory maps four of them
 * to specific HandledError types.
 */
package com.evtenix.shopper.domain.commons

object ApiErrorCode {
    const val INVALID_GRANT = "INVALID_GRANT"
    const val ORDER_NOT_ASSIGNED_CODE = "ORDER_NOT_ASSIGNED"
    const val PRE_CHECKOUT_CALL_REQUIRED_CODE = "PRE_CHECKOUT_CALL_REQUIRED"
    const val ORDER_ACCESS_REVOKED_CODE = "ORDER_ACCESS_REVOKED"
    /**
     * Unlike the other codes, this value is a spaced phrase, so it matches only a code sent in
     * exactly that form.
     */
    const val USER_UNAUTHORIZED = "User Unauthorized"
    const val ERROR_REPLACEMENT_PROCESS_DOES_NOT_EXIST = "ERROR_REPLACEMENT_PROCESS_DOES_NOT_EXIST"
    const val ORDER_HAS_ISSUES = "ORDER_HAS_ISSUES"
    const val UNREAD_INSTRUCTIONS = "UNREAD_INSTRUCTIONS"
    const val SHOPPER_OFFLINE = "SHOPPER_OFFLINE"
}

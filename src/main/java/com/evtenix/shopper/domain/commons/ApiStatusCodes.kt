/*
 * HTTP status treated as an expired session when no known error code matches.
 */
package com.evtenix.shopper.domain.commons

object ApiStatusCodes {
    const val SESSION_EXPIRED_STATUS_CODE = 403
}

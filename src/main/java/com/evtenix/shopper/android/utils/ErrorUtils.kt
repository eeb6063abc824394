package com.evtenix.shopper.android.utils

import com.evtenix.shopper.android.entity.responses.APIErrorResponse
import retrofit.RetrofitError

object ErrorUtils {

    /**
     * The error body the server sent, or null when there is none or it can't be read as
     * APIErrorResponse (e.g. a network failure).
     */
    @JvmStatic
    fun parseApiError(error: RetrofitError): APIErrorResponse? =
        try {
            error.getBodyAs(APIErrorResponse::class.java) as APIErrorResponse?
        } catch (e: RuntimeException) {
            null
        }
}

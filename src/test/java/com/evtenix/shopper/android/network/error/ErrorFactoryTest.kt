package com.evtenix.shopper.android.network.error

import com.evtenix.shopper.android.entity.responses.APIErrorResponse
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit.RetrofitError
import retrofit.client.Response
import retrofit.converter.GsonConverter
import retrofit.mime.TypedByteArray

class ErrorFactoryTest {

    private val parser = object : UserError.MessageParser {
        override fun getString(resourceId: Int) = "text $resourceId"
        override fun getNetworkErrorMessage() = "No connection. Try again"
        override fun getUnhandledErrorMessage() = "Something went wrong"
    }

    private fun httpError(body: String): RetrofitError {
        val url = "http://127.0.0.1/shopper_api/v100/shopper/orders/1/checkout"
        val response = Response(url, 409, "Conflict", emptyList(), TypedByteArray("application/json", body.toByteArray()))
        return RetrofitError.httpError(url, response, GsonConverter(Gson()), APIErrorResponse::class.java)
    }

    @Test
    fun errorBodyGivesAnHttpErrorWithTheServersMessage() {
        val userError = ErrorFactory.make(httpError("""{"error":"ORDER_HAS_ISSUES","user_error_msg":"Review the products"}""")).userError

        assertEquals(UserError.Type.HTTP, userError.type)
        assertEquals("Review the products", userError.getMessage(parser))
    }

    @Test
    fun unreadableBodyFallsBackToTheAppsUnhandledMessage() {
        val userError = ErrorFactory.make(httpError("<html>Bad gateway</html>")).userError

        assertEquals(UserError.Type.UNHANDLED, userError.type)
        assertEquals("Something went wrong", userError.getMessage(parser))
    }
}

package com.evtenix.shopper.android.network.error

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class UserErrorTest {

    private val parser = object : UserError.MessageParser {
        override fun getString(resourceId: Int) = "text $resourceId"
        override fun getNetworkErrorMessage() = "No connection. Try again"
        override fun getUnhandledErrorMessage() = "Something went wrong"
    }

    @Test
    fun serverAndCallerMessagesAreShownAsGiven() {
        assertEquals("Order already taken", UserError(UserError.Type.HTTP, "Order already taken").getMessage(parser))
        assertNull(UserError(UserError.Type.EXCEPTION).getMessage(parser))
    }

    @Test
    fun networkErrorsUseTheAppsOwnWording() {
        assertEquals("No connection. Try again", UserError(UserError.Type.NETWORK, "timeout").getMessage(parser))
    }
}

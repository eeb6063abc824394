/*
 * Supplies user-facing error text for UserError from Android string resources, either looking up a
 * given id or joining the networking title and message into one sentence.
 */
package com.evtenix.shopper.android.network.error

import android.content.Context
import android.content.res.Resources
import com.evtenix.shopper.android.R

class CustomMessageParser(context: Context?) : UserError.MessageParser {
    /**
     * Resources are read once at construction, so a non-null context is required, or construction
     * throws.
     */
    val resources: Resources = context?.resources!!

    override fun getString(resourceId: Int): String {
        return resources.getString(resourceId)
    }

    override fun getNetworkErrorMessage(): String {
        return resources.getString(R.string.NETWORKING_ERROR_TITLE) +
                ". " +
                resources.getString(R.string.NETWORKING_ERROR_MESSAGE)
    }

    override fun getUnhandledErrorMessage(): String {
        return resources.getString(R.string.UNHANDLED_ERROR_MESSAGE)
    }
}

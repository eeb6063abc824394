/*
 * Callback that shows an error requiring a call, given the message text.
 */
package com.evtenix.shopper.android.ui.communication

interface CallRequiredErrorListener {
    fun showCallRequiredError(userError: String)
}

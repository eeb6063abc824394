package com.evtenix.shopper.android.network.error

/**
 * Error shown to the user. message holds the server's or the caller's text; getMessage(parser)
 * gives the text to display, where network and unhandled errors always use the app's own
 * wording from the parser.
 */
class UserError @JvmOverloads constructor(val type: Type, val message: String? = null) {

    enum class Type {
        EXCEPTION,
        HTTP,
        NETWORK,
        UNHANDLED
    }

    /**
     * Source of the app's own error texts.
     */
    interface MessageParser {
        fun getString(resourceId: Int): String
        fun getNetworkErrorMessage(): String
        fun getUnhandledErrorMessage(): String
    }

    /**
     * HTTP and EXCEPTION errors give their message, which may be null.
     */
    fun getMessage(parser: MessageParser): String? =
        when (type) {
            Type.NETWORK -> parser.getNetworkErrorMessage()
            Type.UNHANDLED -> parser.getUnhandledErrorMessage()
            else -> message
        }
}

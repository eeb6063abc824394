package com.evtenix.chat.core.data

/**
 * Sink for diagnostic messages and exceptions outside the chat core.
 */
interface ExternalLogger {
    fun log(message: String)
    fun logException(throwable: Throwable)
}

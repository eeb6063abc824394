package com.evtenix.shopper.commons

/**
 * Logging sink for breadcrumbs and non-fatal exceptions.
 */
interface CustomLogger {

    fun log(message: String)

    fun log(priority: Int, tag: String, message: String)

    /**
     * A line under a tag (the scanners log each read code this way).
     */
    fun log(tag: String, message: String) = log("$tag $message")

    fun logException(e: Throwable)

    /**
     * Sends the line at once instead of waiting for the next report.
     */
    fun logInmediately(priority: Int, tag: String, message: String)
}

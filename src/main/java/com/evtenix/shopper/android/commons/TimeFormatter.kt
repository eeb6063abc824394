package com.evtenix.shopper.android.commons

/**
 * Implementations receive the datetime and timezone as raw strings.
 */
interface TimeFormatter {

    /**
     * Formats [datetime] for the given [timezone].
     */
    fun format(datetime: String, timezone: String): String
}

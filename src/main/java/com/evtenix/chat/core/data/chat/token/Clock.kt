/*
 * Reports the current epoch time in whole seconds, truncating the milliseconds.
 */
package com.evtenix.chat.core.data.chat.token

import java.util.Date

internal class Clock {
    fun currentTimestampInSeconds() = Date().time / 1000
}

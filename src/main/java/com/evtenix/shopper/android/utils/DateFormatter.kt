/*
 * Turns timestamps into display strings: a relative "time ago" label bucketed into minutes, hours
 * or days, a Date printed with a caller pattern and locale, and a fixed-format date string
 * re-printed in another pattern. The three functions are independent and share only the
 * millisecond constants.
 */
package com.evtenix.shopper.android.utils

import android.content.Context
import com.evtenix.shopper.android.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.joda.time.format.DateTimeFormat

object DateFormatter {
    private val SECOND_MILLIS = 1000
    private val MINUTE_MILLIS = 60 * SECOND_MILLIS
    private val HOUR_MILLIS = 60 * MINUTE_MILLIS
    private val DAY_MILLIS = 24 * HOUR_MILLIS

    @JvmStatic
    fun getTimeAgo(time: Long, context: Context): String {
        // Values below 10^12 are taken as seconds and scaled to milliseconds, so 1700000000
        // becomes 1700000000000.
        val adjustedTime = if (time < 1000000000000L) time * 1000 else time
        var diff = Date().time - adjustedTime
        // A time in the future gives a negative diff and so also lands in the "just now" case.
        if (diff < MINUTE_MILLIS) {
            return context.getString(R.string.JUST_NOW)
        } else if (diff < HOUR_MILLIS) {
            // Long division truncates, so a diff of 119999 ms prints as "1 min".
            return "" + (diff / MINUTE_MILLIS).toString() + " min"
        } else if (diff < DAY_MILLIS) {
            return "" + (diff / HOUR_MILLIS).toString() + " h"
        } else {
            return "" + (diff / DAY_MILLIS).toString() + " d"
        }
    }

    /**
     * Formats a date with a custom pattern,
     * the default pattern is "hh:mm a", e.g: 02:30 PM
     */
    @JvmStatic
    fun getStringCustomTime(time: Date, pattern: String = "hh:mm a", locale: Locale): String {
        val date = SimpleDateFormat(pattern, locale)
        return date.format(time)
    }

    fun getCurrentDateFormatted(date: String, pattern: String): String {
        // The input must match this fixed pattern including a zone offset, or Joda's parser throws
        // IllegalArgumentException.
        return DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ssZZ")
            .parseDateTime(date).let {
                DateTimeFormat.forPattern(pattern).print(it)
            }
    }
}

/*
 * Formats a date-time string as a short time of day in a given time zone. The input is parsed with
 * the current default locale, while the output uses the locale returned by forceDefaultLocation.
 */
package com.evtenix.shopper.android.commons

import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.utils.Utils
import com.evtenix.shopper.android.utils.forceDefaultLocation
import java.text.SimpleDateFormat
import java.util.TimeZone

class DefaultLocationShortTimeFormatter : TimeFormatter {

    override fun format(datetime: String, timezone: String): String {
        val currentLocale = Injection.getDefaultLocale()
        val locale = currentLocale.forceDefaultLocation()

        val date = Utils.parseStringToDate(datetime, currentLocale)
        val timeFormat = SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT, locale)
        // An unrecognised zone ID makes TimeZone.getTimeZone fall back to GMT rather than fail.
        timeFormat.timeZone = TimeZone.getTimeZone(timezone)
        return timeFormat.format(date)
    }
}

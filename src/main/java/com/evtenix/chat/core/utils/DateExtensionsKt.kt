/*
 * Gives a Date as epoch seconds with milliseconds as a fraction, e.g. 1500 ms → 1.5.
 */
@file:JvmName("DateExtensionsKt")

package com.evtenix.chat.core.utils

import java.util.Date

fun Date.getTimestamp(): Double {
    return time / 1000.0
}

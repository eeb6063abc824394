/*
 * Minimum milliseconds between reported fixes; LocationService compares elapsed time against
 * limit.
 */
package com.evtenix.shopper.android.gps

internal enum class Threshold(val limit: Long) {
    NO_LIMIT(0),
    REAL_TIME(5000),
    DEFAULT_TIME(15000),
    WAITING_TIME(30000)
}

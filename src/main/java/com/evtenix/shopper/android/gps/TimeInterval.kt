/*
 * Named interval lengths stored as Int; OFF_TIME and DEFAULT_TIME both equal 15000.
 */
package com.evtenix.shopper.android.gps

internal enum class TimeInterval(val interval: Int) {
    WAITING_TIME(30000),
    OFF_TIME(15000),
    DEFAULT_TIME(15000),
    REAL_TIME(5000)
}

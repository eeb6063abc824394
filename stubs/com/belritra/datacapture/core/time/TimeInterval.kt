// Stand-in for the part of the scanner SDK com.belritra.datacapture that the tree does not hold; no
// registry serves it. Written from the callers (the given SDK files and the app).
package com.belritra.datacapture.core.time

class TimeInterval private constructor(private val millis: Long) {

    fun asMillis(): Long = millis

    companion object {
        @JvmStatic
        fun millis(millis: Long): TimeInterval = TimeInterval(millis)
    }
}

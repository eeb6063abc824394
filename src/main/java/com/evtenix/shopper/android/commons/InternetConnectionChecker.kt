/*
 * Declares a single check for whether an internet connection is currently active.
 */
package com.evtenix.shopper.android.commons

interface InternetConnectionChecker {
    fun isActive(): Boolean
}

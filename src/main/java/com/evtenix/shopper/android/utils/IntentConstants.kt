/*
 * Holds a shared request code constant of zero.
 */
package com.evtenix.shopper.android.utils

object IntentConstants {
    const val REQUEST_CODE_ZERO = 0
}

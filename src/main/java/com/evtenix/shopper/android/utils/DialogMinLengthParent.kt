/*
 * Enum with two constants naming order contexts: waiting and details.
 */
package com.evtenix.shopper.android.utils

enum class DialogMinLengthParent {
    ORDER_WAITING,
    ORDER_DETAILS
}

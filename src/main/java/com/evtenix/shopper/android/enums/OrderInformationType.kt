/*
 * Maps four order information kinds to lowercase string values.
 */
package com.evtenix.shopper.android.enums

enum class OrderInformationType(private val originalValue: String) {
    DISTANCE("distance"),
    AMOUNT("amount"),
    TEXT("text"),
    DURATION("duration");

    /**
     * Case-sensitive match against all four strings, so "Distance" gives false; the receiver
     * constant does not matter.
     */
    fun exists(value: String) =
        value == DISTANCE.originalValue || value == AMOUNT.originalValue ||
                value == TEXT.originalValue || value == DURATION.originalValue
}

/*
 * Distinguishes countable units from measurable quantities.
 */
package com.evtenix.shopper.android.enums

enum class UnitType {
    COUNTABLE, MEASURABLE
}

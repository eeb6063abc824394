/*
 * Unit kinds: items counted individually or quantities that are measured.
 */
package com.evtenix.shopper.commons

enum class SupportedUnitType {
    COUNTABLE,
    MEASURABLE
}

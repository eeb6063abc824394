package com.evtenix.shopper.android.utils

/**
 * Checks a colour written as hex digits without the leading '#': RRGGBB or AARRGGBB, the forms
 * Color.parseColor accepts after a '#' is added.
 */
class HexValidator {

    private val pattern = Regex("^([A-Fa-f0-9]{6}|[A-Fa-f0-9]{8})$")

    fun validate(hex: String?): Boolean = hex != null && pattern.matches(hex)
}

/*
 * Holds one module-internal constant, MEASURE_DIGITS_AFTER_ZERO, set to 3.
 */
package com.evtenix.library.customnumericpad

internal object KeyPadConstants {
  const val MEASURE_DIGITS_AFTER_ZERO = 3
}

package com.evtenix.library.customnumericpad

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

/**
 * Set the maximum decimals for a text input
 */
class MeasureLimiterInputFilter constructor(
    decimalSeparator: Char,
    digitsAfterZero: Int
) : InputFilter {

  var pattern: Pattern

  init {
    // The separator is escaped so it matches literally. With digitsAfterZero = 3 and '.', this is
    // (\d*)(\.?)(\d{0,2})$. A digitsAfterZero below 1 gives a negative bound and fails to compile.
    val stringPattern = "(\\d*)(\\$decimalSeparator?)(\\d{0,${digitsAfterZero - 1}})$"
    this.pattern = Pattern.compile(stringPattern)
  }

  override fun filter(
      source: CharSequence,
      start: Int,
      end: Int,
      dest: Spanned,
      dstart: Int,
      dend: Int
  ): CharSequence? {
    // Only the current text (dest) is tested; the incoming source is not. Returning "" drops the
    // edit, and null keeps it as typed.
    val matcher = pattern.matcher(dest)
    return if (!matcher.matches()) "" else null
  }
}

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
    // (\d*)(\.?)(\d{0,3})$. A digitsAfterZero below 0 gives a negative bound and fails to compile.
    val stringPattern = "(\\d*)(\\$decimalSeparator?)(\\d{0,$digitsAfterZero})$"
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
    // The text as it would be after the edit is tested. Returning "" drops the
    // edit, and null keeps it as typed.
    val result = dest.subSequence(0, dstart).toString() +
        source.subSequence(start, end) + dest.subSequence(dend, dest.length)
    val matcher = pattern.matcher(result)
    return if (!matcher.matches()) "" else null
  }
}

/*
 * Enum of value kinds, each carrying its lowercase string form.
 */
package com.evtenix.shopper.android.utils

enum class ValueType(val value: String) {
  INTEGER("integer"),
  FLOAT("float"),
  TEXT("text")
}

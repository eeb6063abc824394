/*
 * String helpers that make an Editable, parse JSON with Gson, and branch on non-blank content.
 */
package com.evtenix.shopper.android.utils

import android.text.Editable
import com.google.gson.Gson

fun String.toEditable(): Editable =  Editable.Factory.getInstance().newEditable(this)

public inline fun <reified T> String?.toEntity(): T? {
  return try {
    Gson().fromJson(this, T::class.java)
  } catch (e: Exception) {
    null
  }
}

public fun String?.isNotNullAndBlank(block: (String) -> Unit, elseBlock: ((String?) -> Unit)? = null) {
    if (this != null && this.isNotBlank()) {
        block(this)
    } else {
        elseBlock?.invoke(this)
    }
}

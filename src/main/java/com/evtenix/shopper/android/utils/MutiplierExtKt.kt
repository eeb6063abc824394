/*
 * Appends the multiplier and an x to a label and covers that suffix with a RoundedBackgroundSpan
 * in the given color with white and 26f.
 */
@file:JvmName("MutiplierExtKt")

package com.evtenix.shopper.android.utils

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned

@JvmOverloads
fun String.applySpannable(
    multiplier: String,
    color: Int = Color.parseColor("#FF235d7d")
): SpannableStringBuilder {
    val label = this
    val textWithMultiplier = "$label $multiplier" + 'x'
    val internalCapsule = RoundedBackgroundSpan(color, Color.WHITE, 26f)
    val stringBuilder = SpannableStringBuilder(textWithMultiplier)
    stringBuilder.setSpan(
        internalCapsule,
        label.length + 1,
        textWithMultiplier.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return stringBuilder
}

/*
 * Builds a small round badge drawable showing the first character of a text, on a background color
 * resource from the app.
 */
@file:JvmName("ViewUtilsKt")

package com.evtenix.shopper.android.utils.ui

import android.content.Context
import androidx.core.content.ContextCompat
import com.evtenix.chat.ui.util.TextDrawable
import com.evtenix.chat.ui.util.ViewUtils
import com.evtenix.shopper.android.R

@JvmOverloads
internal fun Context.createRoundedTextDrawable(text: String, widthDp: Int = 12, heightDp: Int = 12, colotInt: Int = R.color.blackTransparentBackground): TextDrawable? {
    val context = this
    var roundedTextDrawable: TextDrawable? = null
    // Empty text gives null, so callers must handle a missing drawable.
    if (text.isNotEmpty()) {
        // colotInt is a color resource id, resolved to a color value here.
        val bgColor: Int = ContextCompat.getColor(context, colotInt)

        val firstCharacter: String = text.first().toString()

        // Width and height in dp are converted to pixels and truncated by toInt before building.
        roundedTextDrawable = TextDrawable
            .builder()
            .beginConfig()
            .width(
                ViewUtils.dpToPx(
                widthDp,
                context.resources
            ).toInt()
        )
            .height(
                ViewUtils.dpToPx(
                    heightDp,
                    context.resources
                ).toInt()
            )
            .bold()
            .endConfig()
            .buildRound(firstCharacter, bgColor)
    }
    return roundedTextDrawable
}

/*
 * Rejects any typed or pasted chunk that contains a surrogate char, which covers emoji beyond the
 * basic plane. filter scans the source and returns "" to drop the chunk or null to accept it
 * unchanged.
 */
package com.evtenix.shopper.android.utils

import android.text.InputFilter
import android.text.Spanned

class EmojiInputFilter : InputFilter {
    // Emoji outside the basic plane arrive as surrogate pairs
    private fun isAnEmoji(character: Char): Boolean {
        return Character.getType(character).toInt() == Character.SURROGATE.toInt()
    }

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        if (source != null) {
            var hasEmoji = false
            for (i in 0 until source.length) {
                if (isAnEmoji(source[i])) {
                    hasEmoji = true
                    break
                }
            }
            // The whole chunk is dropped, not only the emoji, so pasted text containing one emoji
            // is discarded entirely.
            if (hasEmoji) {
                return ""
            }
        }
        return null
    }
}

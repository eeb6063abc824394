package com.evtenix.shopper.android.ui.dynaform.model.formatter

/**
 * Matches the characters of a set: counts them in a text or keeps only them.
 */
class CharMatcher private constructor(private val chars: String) {

    fun countIn(sequence: CharSequence): Int = sequence.count { it in chars }

    fun retainFrom(sequence: CharSequence): String = sequence.filter { it in chars }.toString()

    companion object {
        fun anyOf(sequence: CharSequence) = CharMatcher(sequence.toString())

        fun `is`(match: Char) = CharMatcher(match.toString())
    }
}

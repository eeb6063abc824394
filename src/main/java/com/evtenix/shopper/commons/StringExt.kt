/*
 * String helpers that lowercase then capitalize, optionally with a given locale, plus normalize,
 * which swaps listed accented and symbol characters for plain ones.
 */
package com.evtenix.shopper.commons

import java.util.Locale

fun String.toCapitalize(): String {
    return this.toLowerCase().capitalize()
}

fun String.toCapitalize(locale: Locale): String {
    return this.toLowerCase(locale).capitalize(locale)
}

fun String.normalize(): String {
    val original = arrayOf("á", "é", "í", "ó", "ú","ñ", "ý", "à", "è", "ì", "ò","ù", "Ç", "ª", "º", "§", "³", "²", "¹", "à", "á",
            "â", "ã", "ä", "è", "é", "ê", "ë", "í", "ì", "î", "ï", "ù", "ú", "û", "ü", "ò", "ó", "ô", "õ", "ö", "ñ", "ç")
    val replacement = arrayOf("a", "e", "i", "o", "u","n", "y", "a", "e", "i", "o","u", "c", "a", "o", "s", "3", "2", "1", "a",
            "a", "a", "a", "a", "e", "e", "e", "e", "i", "i", "i", "i", "u", "u", "u", "u", "o", "o", "o", "o", "o", "n", "c")

    // Each character is looked up in original and replaced by the entry at the same index in
    // replacement, so the two arrays must stay aligned. For example, "Año" becomes "Ano", and
    // unlisted characters, including uppercase accents other than Ç, are kept.
    return map {
        val target = it.toString()
        val index = original.indexOf(target)
        if (index >= 0) {
            replacement[index]
        } else {
            it
        }
    }.joinToString("")
}

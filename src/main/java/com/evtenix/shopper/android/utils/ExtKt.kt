/*
 * Small view and locale helpers: a locale swap to Spanish for English outside the US and Canada, a
 * keyboard-visibility guess from height changes, and an IME Done hook. Each extension installs its
 * own listener object, and that object holds any state it needs, such as the last seen height.
 */
@file:JvmName("ExtKt")

package com.evtenix.shopper.android.utils

import android.os.Build
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import java.util.Locale

private const val ISO_639_ENGLISH = "en"
private const val ISO_3166_US = "US"
private const val ISO_3166_CANADA = "CA"
private const val ISO_639_SPANISH = "es"

/**
 * If English is preferred but the country isn't US or Canada, then we change to Spanish.
 */
fun Locale.forceDefaultLocation(): Locale {
    val countryIso = country
    val languageIso = language

    // Non-English locales pass through untouched; for example fr_FR comes back as is, while en_GB
    // becomes Spanish.
    return if (languageIso != ISO_639_ENGLISH) {
        this
    } else {
        if (countryIso == ISO_3166_US ||
            countryIso == ISO_3166_CANADA
        ) {
            this
        } else {
            /**
             * Locale.Builder needs API 21; older versions fall back to the Locale constructor.
             * */
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // setLanguageTag resets the builder to the tag alone, so the resulting locale
                // carries the language and no country.
                Locale.Builder()
                    .setLanguage(ISO_639_SPANISH)
                    .setLanguageTag(ISO_639_SPANISH)
                    .build()
            } else {
                Locale(ISO_639_SPANISH)
            }
        }
    }
}

inline fun View.onKeyboardVisibilityChange(crossinline isKeyboardVisible: (isVisible: Boolean) -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        // Starts at 0 so the first layout pass only records a height and reports nothing.
        private var previousHeight = 0

        override fun onGlobalLayout() {
            val newHeight = height

            if (previousHeight != 0) {
                when {
                    // A shrinking view is read as the keyboard opening: 1800 to 1100 reports true,
                    // 1100 back to 1800 reports false, and an equal height reports nothing.
                    previousHeight > newHeight -> isKeyboardVisible(true)
                    previousHeight < newHeight -> isKeyboardVisible(false)
                    else -> Unit
                }
            }

            previousHeight = newHeight
        }
    })
}

inline fun EditText.setEditorActionDoneListener(crossinline onActionDone: () -> Unit) {
    setOnEditorActionListener(object : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            // Returning true consumes Done; any other action returns false so the default editor
            // handling still runs.
            return if (actionId == EditorInfo.IME_ACTION_DONE) {
                onActionDone()
                true
            } else {
                false
            }
        }
    })
}

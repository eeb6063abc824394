/*
 * Groups small shared helpers, including color lookup from resources.
 */
package com.evtenix.chat.core.utils

import android.content.res.Resources
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat

object Util {

    // Logging is disabled; messages are discarded.
    fun log(message: String) {
    }

    fun getColor(resources: Resources, @ColorRes colorId: Int): Int {
        // Passing a null theme resolves the color without theme attributes.
        return ResourcesCompat.getColor(resources, colorId, null)
    }

}

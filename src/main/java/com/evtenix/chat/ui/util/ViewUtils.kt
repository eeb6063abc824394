/*
 * Converts dp to Float pixels by display density: 8 dp at density 2.0 gives 16.0.
 */
package com.evtenix.chat.ui.util

import android.content.res.Resources

object ViewUtils {

    fun dpToPx(dp: Int, resources: Resources) = dp * resources.displayMetrics.density
}

/*
 * Builds a product-count label with the count substituted in.
 */
@file:JvmName("LabelExtKt")

package com.evtenix.shopper.android.utils

import android.content.Context
import com.evtenix.shopper.android.R

fun generatePickingDescription(context: Context, totalItems: Int): String {
    // Only counts above 1 use the plural string; 0, 1 and negatives use the singular.
    val description: String = if (totalItems > 1) {
        context.getString(R.string.PRODUCT_COUNT_LABEL_PLURALIZE, totalItems)
    } else {
        context.getString(R.string.PRODUCT_COUNT_LABEL, totalItems)
    }

    return description
}

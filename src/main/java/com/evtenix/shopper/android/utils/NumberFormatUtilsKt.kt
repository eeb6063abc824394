/*
 * Creates a new currency formatter for the locale that Utils.getLocale returns for the context.
 */
package com.evtenix.shopper.android.utils

import android.content.Context
import java.text.DecimalFormat
import java.text.NumberFormat

fun priceFormat(context: Context): NumberFormat = (DecimalFormat.getCurrencyInstance(Utils.getLocale(context)))

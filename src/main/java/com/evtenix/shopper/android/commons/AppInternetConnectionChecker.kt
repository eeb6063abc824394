package com.evtenix.shopper.android.commons

import android.content.Context
import com.evtenix.shopper.android.utils.Utils

class AppInternetConnectionChecker(private val context: Context) : InternetConnectionChecker {

    /**
     * Checked again on every call, so the value is never cached and can change between two calls.
     */
    override fun isActive(): Boolean = Utils.hasActiveInternetConnection(context)
}

package com.evtenix.shopper.android.commons

import android.content.Context
import com.evtenix.shopper.android.utils.Utils

class AppInternetConnectionChecker(private val context: Context) : InternetConnectionChecker {

    /**
     * Checked again on every read, so the value is never cached and can change between two reads.
     */
    override val isActive: Boolean
        get() = Utils.hasActiveInternetConnection(context)
}

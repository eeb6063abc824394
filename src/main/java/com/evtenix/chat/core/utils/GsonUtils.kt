/*
 * Shares one lazily built Gson that also writes null fields to JSON.
 */
package com.evtenix.chat.core.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonUtils {

    val mapper: Gson by lazy {
        GsonBuilder()
            .serializeNulls()
            .create()
    }
}

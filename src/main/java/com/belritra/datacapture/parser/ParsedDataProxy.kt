/*
 * Declares what a parsed-data wrapper forwards to NativeParsedData; the annotation pairs
 * getJsonString with the native name getJsonData and the property jsonString.
 */
package com.belritra.datacapture.parser

import com.belritra.datacapture.parser.internal.module.NativeParsedData
import com.belritra.datacapture.tools.internal.sdk.NativeImpl
import com.belritra.datacapture.tools.internal.sdk.ProxyAdapter
import com.belritra.datacapture.tools.internal.sdk.ProxyFunction

@ProxyAdapter(NativeParsedData::class)
interface ParsedDataProxy {

    @ProxyFunction(nativeName = "getJsonData", property = "jsonString")
    fun getJsonString(): String

    @NativeImpl
    fun _impl(): NativeParsedData
}

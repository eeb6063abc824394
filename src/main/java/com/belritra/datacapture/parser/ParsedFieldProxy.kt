/*
 * Declares the name, raw string value, issue list and native handle that a parsed-field wrapper
 * exposes.
 */
package com.belritra.datacapture.parser

import com.belritra.datacapture.parser.internal.module.NativeParsedField
import com.belritra.datacapture.tools.internal.sdk.NativeImpl
import com.belritra.datacapture.tools.internal.sdk.ProxyAdapter
import com.belritra.datacapture.tools.internal.sdk.ProxyFunction

@ProxyAdapter(NativeParsedField::class)
interface ParsedFieldProxy {

    @ProxyFunction(property = "name")
    fun getName(): String

    /**
     * Only this call names a native counterpart, getStringValue; name and issues give just a
     * property.
     */
    @ProxyFunction(nativeName = "getStringValue", property = "rawString")
    fun getRawString(): String

    @ProxyFunction(property = "issues")
    fun getIssues(): List<String>

    @NativeImpl
    fun _impl(): NativeParsedField
}

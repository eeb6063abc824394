/*
 * Implements ParsedFieldProxy with no caching, so every call reads the wrapped NativeParsedField
 * again.
 */
package com.belritra.datacapture.parser

import com.belritra.datacapture.parser.internal.module.NativeParsedField
import com.belritra.datacapture.tools.internal.sdk.ProxyCache
import com.belritra.datacapture.tools.internal.sdk.getGlobalProxyCache

internal class ParsedFieldProxyAdapter(
    private val _NativeParsedField: NativeParsedField,
    internal val proxyCache: ProxyCache = getGlobalProxyCache()
) : ParsedFieldProxy {

    override fun getName(): String {
        return _NativeParsedField.name
    }

    /**
     * The raw string comes from the native stringValue property, matching getStringValue in
     * ParsedFieldProxy.
     */
    override fun getRawString(): String {
        return _NativeParsedField.stringValue
    }

    /**
     * Returns the native list without making a copy here.
     */
    override fun getIssues(): List<String> {
        return _NativeParsedField.issues
    }

    override fun _impl(): NativeParsedField {
        return _NativeParsedField
    }
}

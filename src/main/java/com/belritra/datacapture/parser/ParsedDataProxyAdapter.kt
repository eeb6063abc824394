/*
 * Implements ParsedDataProxy by reading directly from the wrapped NativeParsedData.
 */
package com.belritra.datacapture.parser

import com.belritra.datacapture.parser.internal.module.NativeParsedData
import com.belritra.datacapture.tools.internal.sdk.ProxyCache
import com.belritra.datacapture.tools.internal.sdk.getGlobalProxyCache

internal class ParsedDataProxyAdapter(
    private val _NativeParsedData: NativeParsedData,
    internal val proxyCache: ProxyCache = getGlobalProxyCache()
) : ParsedDataProxy {

    override fun getJsonString(): String {
        return _NativeParsedData.jsonData
    }

    /**
     * Returns the same native object the adapter was built with, so wrapper and adapter share one
     * instance.
     */
    override fun _impl(): NativeParsedData {
        return _NativeParsedData
    }
}

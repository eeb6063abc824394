/*
 * Wraps a NativeParser behind the ParserProxy interface and turns each native parse result into a
 * public ParsedData. Both parse methods follow the same path: the native parser parses the input,
 * then the proxy cache is asked for a ParsedData keyed by that native result, and
 * ParserNativeTypeFactory builds it when needed.
 */
package com.belritra.datacapture.parser

import com.belritra.datacapture.parser.internal.module.NativeParser
import com.belritra.datacapture.parser.internal.sdk.ParserNativeTypeFactory
import com.belritra.datacapture.tools.internal.sdk.ProxyCache
import com.belritra.datacapture.tools.internal.sdk.getGlobalProxyCache

class ParserProxyAdapter(
    private val _NativeParser: NativeParser,
    internal val proxyCache: ProxyCache = getGlobalProxyCache()
) : ParserProxy {

    override fun _impl(): NativeParser {
        return _NativeParser
    }

    override fun parseString(data: String): ParsedData {
        val nativeData = _NativeParser.parseString(data)
        // The key is the ParsedData class plus the native result value, not the input string.
        return proxyCache.getByValueOrPut(ParsedData::class, nativeData) {
            ParserNativeTypeFactory.convert(nativeData)
        }
    }

    override fun parseRawData(data: ByteArray): ParsedData {
        val nativeData = _NativeParser.parseRawData(data)
        return proxyCache.getByValueOrPut(ParsedData::class, nativeData) {
            ParserNativeTypeFactory.convert(nativeData)
        }
    }
}

/*
 * Declares the parsing calls a Parser wrapper forwards to NativeParser, one for text and one for
 * raw bytes, each returning ParsedData, plus access to the wrapped native parser.
 */
package com.belritra.datacapture.parser

import com.belritra.datacapture.parser.internal.module.NativeParser
import com.belritra.datacapture.tools.internal.sdk.NativeImpl
import com.belritra.datacapture.tools.internal.sdk.ProxyAdapter
import com.belritra.datacapture.tools.internal.sdk.ProxyFunction

@ProxyAdapter(NativeParser::class)
interface ParserProxy {

    @ProxyFunction(nativeName = "parseString")
    fun parseString(data: String): ParsedData

    @ProxyFunction(nativeName = "parseRawData")
    fun parseRawData(data: ByteArray): ParsedData

    @NativeImpl
    fun _impl(): NativeParser
}

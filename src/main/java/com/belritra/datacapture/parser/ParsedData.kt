/*
 * Wraps a native parse result, passing calls through an adapter and exposing its fields as lazily
 * built ParsedField wrappers.
 */
package com.belritra.datacapture.parser

import com.belritra.datacapture.parser.internal.module.NativeParsedData
import com.belritra.datacapture.tools.internal.sdk.NativeImpl
import com.belritra.datacapture.tools.internal.sdk.ProxyFunction

class ParsedData internal constructor(impl: NativeParsedData) : ParsedDataProxy {

    private val adapter = ParsedDataProxyAdapter(impl)

    /**
     * A JSON string that contains the parsed data.
     */
    @ProxyFunction(nativeName = "getJsonData", property = "jsonString")
    override fun getJsonString(): String = adapter.getJsonString()

    /**
     * Built on first access and reused afterwards.
     */
    val fields: List<ParsedField> by lazy {
        _impl().fields.map { ParsedField(it) }
    }

    /**
     * If field names repeat, associateBy keeps the last field with that name.
     */
    val fieldsByName: Map<String, ParsedField> by lazy {
        fields.associateBy { it.getName() }
    }

    @NativeImpl
    override fun _impl(): NativeParsedData = adapter._impl()
}

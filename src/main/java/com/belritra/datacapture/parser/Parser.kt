package com.belritra.datacapture.parser

import com.belritra.datacapture.core.capture.DataCaptureContext
import com.belritra.datacapture.core.internal.sdk.annotations.Mockable
import com.belritra.datacapture.core.internal.sdk.utils.JsonUtils
import com.belritra.datacapture.parser.internal.module.NativeParser
import com.belritra.datacapture.tools.internal.sdk.NativeImpl
import com.belritra.datacapture.tools.internal.sdk.ProxyFunction

@Mockable
class Parser internal constructor(impl: NativeParser) : ParserProxy {

    private val adapter = ParserProxyAdapter(impl)

    companion object {
        @JvmStatic
        fun forFormat(dataCaptureContext: DataCaptureContext, dataFormat: ParserDataFormat): Parser {
            // The context is passed as its native object, so the parser is created against that
            // native context.
            return Parser(NativeParser.create(dataCaptureContext._impl(), dataFormat))
        }
    }

    /**
     * Applies a set of options, converted to a JSON string, to the Parser object.
     */
    fun setOptions(options: Map<String, Any>) = _impl().setOptions(JsonUtils.jsonFromObject(options))

    /**
     * Provides the parsed data associated with the string data type.
     */
    @ProxyFunction(nativeName = "parseString")
    override fun parseString(data: String): ParsedData {
        // Each call returns a new ParsedData, and its fields are built only when first read.
        return adapter.parseString(data)
    }

    /**
     * Provides the parsed data associated with the binary data type.
     */
    @ProxyFunction(nativeName = "parseRawData")
    override fun parseRawData(data: ByteArray): ParsedData {
        // Bytes go to the native parseRawData unchanged, with no text decoding on this side.
        return adapter.parseRawData(data)
    }

    @NativeImpl
    override fun _impl(): NativeParser = adapter._impl()
}

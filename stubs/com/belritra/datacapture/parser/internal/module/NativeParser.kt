// Stand-in for the part of the scanner SDK com.belritra.datacapture that the tree does not hold; no
// registry serves it. Written from the callers (the given SDK files and the app).
package com.belritra.datacapture.parser.internal.module

import com.belritra.datacapture.core.internal.sdk.capture.NativeDataCaptureContext
import com.belritra.datacapture.core.internal.sdk.utils.JsonUtils
import com.belritra.datacapture.parser.ParserDataFormat

/**
 * Parses data of one format into fields. GS1_AI: each "(AI)value" element becomes a field named
 * after its application identifier; an element without a value is reported as an issue of its
 * field; input with no element is rejected.
 */
class NativeParser private constructor(private val dataFormat: ParserDataFormat) {

    private var options: String = "{}"

    fun setOptions(options: String) {
        this.options = options
    }

    fun parseString(data: String): NativeParsedData {
        val fields = ELEMENT.findAll(data).map { match ->
            val (ai, value) = match.destructured
            NativeParsedField(
                name = ai,
                stringValue = value,
                jsonData = JsonUtils.jsonFromObject(value),
                issues = if (value.isEmpty()) listOf("Missing value") else emptyList()
            )
        }.toList()
        require(fields.isNotEmpty()) { "No $dataFormat element in the data" }
        return NativeParsedData(fields, JsonUtils.jsonFromObject(fields.associate { it.name to it.stringValue }))
    }

    fun parseRawData(data: ByteArray): NativeParsedData = parseString(String(data, Charsets.ISO_8859_1))

    companion object {
        private val ELEMENT = Regex("""\((\d{2,4})\)([^(]*)""")

        @JvmStatic
        fun create(context: NativeDataCaptureContext, dataFormat: ParserDataFormat): NativeParser =
            NativeParser(dataFormat)
    }
}

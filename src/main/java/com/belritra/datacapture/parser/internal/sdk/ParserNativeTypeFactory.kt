/*
 * Maps native parser result types to their public wrapper types by handing the native object
 * straight to the wrapper's constructor. The annotations mark the object and its functions as
 * converters for the proxy tooling, such as ProxyCache lookups.
 */
package com.belritra.datacapture.parser.internal.sdk

import com.belritra.datacapture.parser.ParsedData
import com.belritra.datacapture.parser.ParsedField
import com.belritra.datacapture.parser.internal.module.NativeParsedData
import com.belritra.datacapture.parser.internal.module.NativeParsedField
import com.belritra.datacapture.tools.internal.sdk.ProxyConverter
import com.belritra.datacapture.tools.internal.sdk.ProxyConverterFactory

@ProxyConverterFactory
object ParserNativeTypeFactory {

    @ProxyConverter
    fun convert(native: NativeParsedData): ParsedData {
        return ParsedData(native)
    }

    /**
     * Overloaded by parameter type, so the caller's native type selects the converter.
     */
    @ProxyConverter
    fun convert(native: NativeParsedField): ParsedField {
        return ParsedField(native)
    }
}

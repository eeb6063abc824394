package com.belritra.datacapture.parser

import com.belritra.datacapture.core.internal.sdk.utils.JsonUtils
import com.belritra.datacapture.parser.internal.module.NativeParsedField
import com.belritra.datacapture.tools.internal.sdk.NativeImpl
import com.belritra.datacapture.tools.internal.sdk.ProxyFunction

/**
 * Wraps one NativeParsedField; name, raw string and issues are read from the native object on
 * every call.
 */
class ParsedField internal constructor(impl: NativeParsedField) : ParsedFieldProxy {

    private val adapter = ParsedFieldProxyAdapter(impl)

    /**
     * Parsed eagerly during construction, so JSON that cannot be parsed fails when the field is
     * created, not when it is read.
     */
    val parsed: Any? = JsonUtils.objectFromJson(_impl().jsonData)

    /**
     * Gets the field name.
     */
    @ProxyFunction(property = "name")
    override fun getName(): String = adapter.getName()

    /**
     * Gets the raw string value of the field.
     */
    @ProxyFunction(nativeName = "getStringValue", property = "rawString")
    override fun getRawString(): String = adapter.getRawString()

    /**
     * Gets a list of issue text, for this parsed field.
     */
    @ProxyFunction(property = "issues")
    override fun getIssues(): List<String> = adapter.getIssues()

    @NativeImpl
    override fun _impl(): NativeParsedField = adapter._impl()
}

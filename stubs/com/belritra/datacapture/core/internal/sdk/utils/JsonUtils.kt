// Stand-in for the part of the scanner SDK com.belritra.datacapture that the tree does not hold; no
// registry serves it. Written from the callers (the given SDK files and the app).
package com.belritra.datacapture.core.internal.sdk.utils

import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

/** Converts between JSON text and plain maps, lists, strings, numbers and booleans. */
object JsonUtils {

    @JvmStatic
    fun jsonFromObject(value: Any?): String = when (val wrapped = JSONObject.wrap(value)) {
        is String -> JSONObject.quote(wrapped)
        else -> wrapped.toString()
    }

    @JvmStatic
    fun objectFromJson(json: String): Any? = unwrap(JSONTokener(json).nextValue())

    private fun unwrap(value: Any?): Any? = when (value) {
        is JSONObject -> value.keys().asSequence().associateWith { unwrap(value.get(it)) }
        is JSONArray -> (0 until value.length()).map { unwrap(value.get(it)) }
        JSONObject.NULL -> null
        else -> value
    }
}

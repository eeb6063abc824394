package com.evtenix.chat.core.domain.model

import java.util.Locale

/**
 * Kind of a message element; a message's type is sent as the element name.
 */
enum class ElementType {
    TEXT,
    IMAGE,
    EVENT,
    ACTIONABLE,
    UNKNOWN;

    fun asString(): String = name.lowercase(Locale.ROOT)

    companion object {
        /**
         * Case-insensitive match, e.g. "text" gives TEXT; unknown types give UNKNOWN.
         */
        fun fromString(type: String): ElementType =
            values().firstOrNull { it.name.equals(type, ignoreCase = true) } ?: UNKNOWN
    }
}

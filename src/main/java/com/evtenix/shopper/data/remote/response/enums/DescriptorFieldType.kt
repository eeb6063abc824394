/*
 * Names four descriptor field kinds: numeric, text, combined numeric-text and date.
 */
package com.evtenix.shopper.data.remote.response.enums

enum class DescriptorFieldType {
    NUMERIC,
    TEXT,
    NUMERIC_TEXT,
    DATE
}

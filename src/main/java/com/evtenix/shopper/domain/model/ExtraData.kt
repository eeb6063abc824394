/*
 * Pairs display text with an optional set of resolution-specific icons.
 */
package com.evtenix.shopper.domain.model

data class ExtraData (
    val text: String,
    val iconset: IconSet?
)

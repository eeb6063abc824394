/*
 * Pairs a label's text with its background color string.
 */
package com.evtenix.shopper.android.picking.models

data class ItemLabel(
    val label: String,
    val backgroundColor: String
)

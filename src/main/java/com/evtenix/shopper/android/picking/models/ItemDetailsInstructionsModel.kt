/*
 * Holds whether item instructions are shown and their unseen count.
 */
package com.evtenix.shopper.android.picking.models

data class ItemDetailsInstructionsModel(
    val show: Boolean,
    val unseen: Int
)

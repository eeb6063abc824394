/*
 * Holds the title and description text of a branch consideration.
 */
package com.evtenix.shopper.android.picking.models

data class ProductBranchConsideration(
    val title: String,
    val description: String
)

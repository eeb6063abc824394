/*
 * Bundles an order UUID with a selected branch id as one value.
 */
package com.evtenix.shopper.domain.picking.usecase

data class Params(
    val orderUUID: String,
    val selectedBranchId: Long
)

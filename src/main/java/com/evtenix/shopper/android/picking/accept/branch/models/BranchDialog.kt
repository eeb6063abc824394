/*
 * Groups an order's two identifiers with the id of its selected branch.
 */
package com.evtenix.shopper.android.picking.accept.branch.models

data class BranchDialog(
    val orderID: String,
    val orderUUID: String,
    val selectedBranchId: Long
)

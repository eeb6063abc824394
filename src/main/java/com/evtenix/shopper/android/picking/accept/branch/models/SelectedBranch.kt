/*
 * Carries one selectable branch whose id and details are fixed once built, while its display
 * fields and isCurrent flag stay mutable.
 */
package com.evtenix.shopper.android.picking.accept.branch.models

import com.evtenix.shopper.android.picking.accept.models.AcceptBranchDetails

data class SelectedBranch(
    val id: Long,
    val details: AcceptBranchDetails,
    var address: String? = null,
    var storeName:String?= null,
    var image:String?,
    var storeBrandColor:String,
    var isCurrent: Boolean
)

/*
 * Lists the inputs BranchSelectorViewModel.manageEvent handles: the initial load for an order, a
 * branch choice, and the OK press.
 */
package com.evtenix.shopper.android.picking.accept.branch.models

sealed class BranchSelectorEvents {

    data class BranchSelectorInit(val orderUUID: String, val selectedBranchId: Long) :
        BranchSelectorEvents()

    data class BranchSelectedEvent(val selected: SelectedBranch) : BranchSelectorEvents()

    object BranchOkButtonClickedEvent : BranchSelectorEvents()

}

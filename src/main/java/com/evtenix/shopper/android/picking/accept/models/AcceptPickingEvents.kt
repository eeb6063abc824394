/*
 * Models the actions the accept-picking screen reports: setup with an order id and modal flag,
 * button clicks, and a chosen branch.
 */
package com.evtenix.shopper.android.picking.accept.models

import com.evtenix.shopper.android.picking.accept.branch.models.SelectedBranch

sealed class AcceptPickingEvents {
    data class InitEvent(val orderId: String, val modalMode: Boolean): AcceptPickingEvents()
    object ExpandFabClickEvent : AcceptPickingEvents()
    object AcceptOrderClickEvent : AcceptPickingEvents()
    object RejectOrderClickEvent : AcceptPickingEvents()
    object ChangeBranchClickEvent : AcceptPickingEvents()
    object RejectDialogOkClickEvent : AcceptPickingEvents()
    /**
     * Carries the full SelectedBranch, with its details and mutable display fields, not just its
     * id.
     */
    data class OnBranchSelectedEvent(val selectedBranch: SelectedBranch): AcceptPickingEvents()

}

/*
 * Models the accept-picking screen as loading, or loaded with rejectability, branch and multiplier
 * details.
 */
package com.evtenix.shopper.android.picking.accept.models

sealed class AcceptPickingStates {

    object Loading : AcceptPickingStates()

    data class DataLoaded(
        val isRejectable: Boolean,
        val branchDetail: AcceptBranchDetails,
        val multiplier: MultiplierDetails
    ) : AcceptPickingStates()
}

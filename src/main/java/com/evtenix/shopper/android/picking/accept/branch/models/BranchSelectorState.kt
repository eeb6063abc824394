/*
 * Screen states the branch selector view model sets: loading, nearby branches loaded, or no
 * branches found.
 */
package com.evtenix.shopper.android.picking.accept.branch.models

import com.evtenix.shopper.domain.models.OrderStoreBranch

sealed class BranchSelectorState {
    object Loading : BranchSelectorState()
    data class DataLoaded(val nearbyBranches: List<OrderStoreBranch>) : BranchSelectorState()
    object EmptyData : BranchSelectorState()
}

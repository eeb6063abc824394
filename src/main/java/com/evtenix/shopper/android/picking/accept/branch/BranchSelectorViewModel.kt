/*
 * Drives a branch-picking dialog: manageEvent routes each BranchSelectorEvents to one of three
 * actions, which are loading nearby branches, publishing the chosen SelectedBranch, or signalling
 * dismissal. Loading starts with BranchSelectorInit. It sets Loading, runs GetNearBranchesUseCase,
 * and turns the outcome into an EmptyData or DataLoaded state or into an error on onErrorDialog. A
 * loaded list is also reported to the tracker as a comma-separated id string.
 */
package com.evtenix.shopper.android.picking.accept.branch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mimerix.shoppers.android.analytic.Tracker
import com.evtenix.shopper.android.picking.accept.branch.models.BranchSelectorEvents
import com.evtenix.shopper.android.picking.accept.branch.models.BranchSelectorState
import com.evtenix.shopper.android.picking.accept.branch.models.SelectedBranch
import com.evtenix.shopper.android.ui.base.BaseViewModel
import com.evtenix.shopper.domain.commons.HandledError
import com.evtenix.shopper.domain.models.OrderStoreBranch
import com.evtenix.shopper.domain.picking.usecase.GetNearBranchesUseCase
import com.evtenix.shopper.domain.picking.usecase.Params
import com.evtenix.shopper.domain.picking.usecase.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BranchSelectorViewModel(
    private val getNearBranchesUseCase: GetNearBranchesUseCase,
    private val tracker: Tracker
) :
    BaseViewModel<BranchSelectorEvents, BranchSelectorState>() {

    /**
     * Emits each HandledError from the branch lookup; no new screen state is set on that path.
     */
    val onErrorDialog: LiveData<HandledError>
        get() = _onErrorDialog

    private val _onErrorDialog = MutableLiveData<HandledError>()

    val orderSelected: LiveData<SelectedBranch>
        get() = _orderSelected

    val dismissDialog: LiveData<Boolean>
        get() = _dismissDialog

    private val _orderSelected = MutableLiveData<SelectedBranch>()

    private val _dismissDialog = MutableLiveData<Boolean>()

    override fun manageEvent(event: BranchSelectorEvents) {
        when (event) {
            is BranchSelectorEvents.BranchSelectorInit -> init(
                event.orderUUID,
                event.selectedBranchId
            )
            is BranchSelectorEvents.BranchSelectedEvent -> _orderSelected.value = event.selected
            // Only ever set to true here; nothing in this class resets it.
            BranchSelectorEvents.BranchOkButtonClickedEvent -> _dismissDialog.value = true
        }
    }

    private fun init(orderUUID: String, selectedBranchId: Long) {
        // Runs on Main because the LiveData values below are assigned with .value, which LiveData
        // only allows on the main thread.
        viewModelScope.launch(Dispatchers.Main) {
            setState(BranchSelectorState.Loading)
            // fold passes a failure to the first lambda and a success to the second.
            getNearBranchesUseCase.execute(Params(orderUUID, selectedBranchId))
                .fold({ error -> _onErrorDialog.value = error }) { resChecket ->
                    when (resChecket) {
                        Result.Empty -> setState(BranchSelectorState.EmptyData)
                        is Result.NearStoreBranch -> {
                            setState(BranchSelectorState.DataLoaded(resChecket.list))
                            // Tracking happens only on this branch; Result.Empty sends no browse
                            // event.
                            processAndSendBrowseBranchesEvent(resChecket.list, orderUUID)
                        }
                    }
                }
        }
    }

    private fun processAndSendBrowseBranchesEvent(
        branchesList: List<OrderStoreBranch>,
        orderUUID: String
    ) {
        val idsList = mutableListOf<String>()
        for (branch in branchesList) {
            idsList.add(branch.id.toString())
        }
        // For branch ids 12 and 34 this yields "12, 34"; an empty list yields an empty string,
        // which is sent to the tracker as null.
        val stringOptionalBranchesID = idsList.joinToString(", ")

        tracker.trackBrowseBranches(
            orderUUID,
            if (stringOptionalBranchesID.isEmpty()) null else stringOptionalBranchesID
        )
    }
}

/*
 * Drives the recent order instructions screen. loadInstructions shows a loader and asks
 * GetOrderInstructionsUseCase for the order's instructions, passing one callback for success and
 * one for failure. Both callbacks hide the loader first. The view then gets an empty-state
 * message, the mapped instruction models, or a connection error.
 */
package com.evtenix.shopper.android.ui.recentorderinstructions.presenter

import com.evtenix.shopper.android.domain.models.OrderInstruction
import com.evtenix.shopper.android.domain.usecase.GetOrderInstructionsUseCase
import com.evtenix.shopper.android.ui.base.BasePresenter
import com.evtenix.shopper.android.ui.recentorderinstructions.RecentOrderInstructionsContract
import com.evtenix.shopper.android.ui.recentorderinstructions.model.OrderInstructionModel

class RecentOrderInstructionsPresenter(
    view: RecentOrderInstructionsContract.View,
    private val useCase: GetOrderInstructionsUseCase
) : BasePresenter<RecentOrderInstructionsContract.View>(view),
    RecentOrderInstructionsContract.Presenter {

    override fun loadInstructions(orderUuid: String) {
        view.showLoading()
        // The error value is ignored, so every failure reaches the user as a connection error.
        useCase.execute(orderUuid, ::showInstructions, { error -> showConnectionError() })
    }

    private fun showInstructions(instructions: List<OrderInstruction>) {
        view.hideLoading()
        // An empty result counts as a success, not an error, and gets its own view state.
        if (instructions.isEmpty()) {
            view.showNoInstructions()
        } else {
            view.showInstructions(OrderInstructionModel.mapAll(instructions))
        }
    }

    private fun showConnectionError() {
        view.hideLoading()
        view.showConnectionError()
    }
}

package com.evtenix.shopper.android.ui.orders.picking.otheroptions

import com.evtenix.shopper.android.enums.ReplacedReasons
import com.evtenix.shopper.logic.model.product.alternative.ProductAlternative

/**
 * Assigns the temporal (possibly edited) alternative as replacement.
 * On success the alternative is updated in remote first and then assigned, whatever the remote result;
 * otherwise the view is told that the alternative could not be updated.
 *
 * @param presenter The [OtherOptionsPresenter] that resolves the whole action
 * @param temporalAlternative The edited alternative to assign
 * @param reasons The reasons of the replacement
 * @param orderId The order that is being updated
 * @param orderProductId The order product that is being replaced
 */
private class AssignTemporalAlternativeCallback(
    private val presenter: OtherOptionsPresenter,
    private val temporalAlternative: ProductAlternative,
    private val reasons: ReplacedReasons,
    private val orderId: String,
    private val orderProductId: String
) : (Boolean) -> Unit {
    /**
     * When not uploaded, both the remote update and the assignment are skipped.
     */
    override fun invoke(uploaded: Boolean) {
        if (uploaded) {
            // Both the success and the failure callbacks assign the alternative, so a failed
            // remote update never blocks the replacement.
            presenter.updateAlternativeInRemoteUseCase.with(presenter.orderUuid, temporalAlternative).execute(null, {
                // localId must be non-null here, or the assignment throws.
                presenter.assignAlternativeAsReplacement(reasons, temporalAlternative.localId!!, orderId, orderProductId)
            }, {
                presenter.assignAlternativeAsReplacement(reasons, temporalAlternative.localId!!, orderId, orderProductId)
            })
        } else {
            presenter.view?.displayAlternativeCouldNotBeUpdated()
        }
    }
}

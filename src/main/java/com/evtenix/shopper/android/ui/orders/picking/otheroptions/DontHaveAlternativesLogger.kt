package com.evtenix.shopper.android.ui.orders.picking.otheroptions

import com.evtenix.shopper.logic.usecase.product.MarkIfProductHaveAlternativesUseCase

/**
 * Passes the result of marking the product to the presenter's log report
 */
private class DontHaveAlternativesLogger(
    private val params: MarkIfProductHaveAlternativesUseCase.Params,
    private val presenter: OtherOptionsPresenter
) : (Boolean, Int) -> Unit {
    /**
     * Forwards the params so the report can tell which product was marked, along with success and
     * the attempt count.
     */
    override fun invoke(success: Boolean, times: Int) {
        presenter.reportLog(params, success, times)
    }
}

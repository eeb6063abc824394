/*
 * Presenter that runs the stand-by products use case for the order it was built with.
 */
package com.evtenix.shopper.android.ui.orders.picking.standby

import com.evtenix.shopper.android.ui.base.BasePresenter
import com.evtenix.shopper.logic.usecase.CompletableUseCase
import com.evtenix.shopper.logic.usecase.product.GetStandByProductsUseCase

class StandByProductsPresenter(
    val orderId: String,
    private val getStandByProductsUseCase: GetStandByProductsUseCase
) : BasePresenter<StandByProductsContract.View>(), StandByProductsContract.Presenter {
    /**
     * The callback is empty, so nothing reaches the view from this call.
     */
    override fun loadProducts() =
        getStandByProductsUseCase.with(orderId).execute {}
}

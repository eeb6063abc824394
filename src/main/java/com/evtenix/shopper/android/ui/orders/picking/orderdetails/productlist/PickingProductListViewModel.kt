/*
 * Holds the picking product list screen's LiveData lists and turns a capability-check event into
 * screen state. manageEvent routes OnCheckCapabilities to checkCapabilities. That method runs the
 * use case for the order as a PICKING order. In its callback it sets a CanProducts state from the
 * result's canAddProduct flag, or CanProducts(false) when no capabilities came back. Nothing in
 * this class posts to the three product LiveData fields.
 */
package com.evtenix.shopper.android.ui.orders.picking.orderdetails.productlist

import androidx.lifecycle.MutableLiveData
import com.evtenix.shopper.android.enums.OrderTypes
import com.evtenix.shopper.android.ui.base.BaseViewModel
import com.evtenix.shopper.android.ui.orders.issuecategory.model.ProductModel
import com.evtenix.shopper.logic.usecase.order.GetOrderCapabilitiesAndConsiderationsUseCase

class PickingProductListViewModel(
    private val getOrderCapabilitiesAndConsiderationsUseCase: GetOrderCapabilitiesAndConsiderationsUseCase
) : BaseViewModel<ProductListPickingScreenEvent, ProductListPickingScreenState>() {

    val onPendingProductList = MutableLiveData<List<ProductModel>>()
    val onReviewProductList = MutableLiveData<List<ProductModel>>()
    val onFoundProductList = MutableLiveData<List<ProductModel>>()

    private fun checkCapabilities(orderId: String) {
        getOrderCapabilitiesAndConsiderationsUseCase.execute(
            GetOrderCapabilitiesAndConsiderationsUseCase.GetCapabilitiesParam(
                orderId,
                OrderTypes.PICKING
            )
        ) {
            // The callback receives a pair whose first part holds the capabilities and may be
            // null.
            if (it.first != null) {
                setState(
                    ProductListPickingScreenState.CanProducts(
                        it.first!!.canAddProduct
                    )
                )
            } else {
                // Posible scenario when we cannot collect capabilities info disabling click in this case in case data is null
                setState(ProductListPickingScreenState.CanProducts(false))
            }
        }
    }

    override fun manageEvent(event: ProductListPickingScreenEvent) {
        when (event) {
            is ProductListPickingScreenEvent.OnCheckCapabilities -> {
                checkCapabilities(event.orderId)
            }
        }
    }
}

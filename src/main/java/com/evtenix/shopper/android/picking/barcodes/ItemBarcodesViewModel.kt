/*
 * Loads the barcodes of one order item and turns the result into screen states. An InitEvent
 * stores the order and item ids in fields, then loadBarcodes starts a coroutine in viewModelScope.
 * That coroutine emits Loading, runs the use case with the stored ids and folds its result. A
 * failure is logged and shown as EmptyData, BarcodeLoaded becomes DataLoaded with its list, and
 * EmptyBarcodes becomes EmptyData.
 */
package com.evtenix.shopper.android.picking.barcodes

import androidx.lifecycle.viewModelScope
import com.evtenix.shopper.android.analytics.CustomCrashlyticsLogger
import com.evtenix.shopper.android.picking.barcodes.model.ItemBarcodesEvents
import com.evtenix.shopper.android.picking.barcodes.model.ItemBarcodesStates
import com.evtenix.shopper.android.ui.base.BaseViewModel
import com.evtenix.shopper.domain.product.barcode.GetBarcodesFromItemUseCase
import kotlinx.coroutines.launch

class ItemBarcodesViewModel(
    private val getBarcodesFromItem: GetBarcodesFromItemUseCase,
    private val errorLogger: CustomCrashlyticsLogger
) : BaseViewModel<ItemBarcodesEvents, ItemBarcodesStates>() {

    /**
     * These defaults stay in place until setOrderIdAndProductId runs, because loadBarcodes reads
     * whatever values the fields hold when it is called.
     */
    private var orderId: String = "-1L"
    private var itemId: Long = -1L

    override fun manageEvent(event: ItemBarcodesEvents) {
        if (event is ItemBarcodesEvents.InitEvent) {
            setOrderIdAndProductId(event.orderId, event.itemId)
            loadBarcodes()
        }
    }

    fun setOrderIdAndProductId(orderId: String, itemId: Long) {
        this.orderId = orderId
        this.itemId = itemId
    }

    private fun loadBarcodes() {
        viewModelScope.launch {
            setState(ItemBarcodesStates.Loading)
            // Loading is set before this call, and a success that is neither BarcodeLoaded nor
            // EmptyBarcodes sets no new state.
            getBarcodesFromItem.execute(
                GetBarcodesFromItemUseCase.Params(orderId, itemId)
            ).fold(
                ifLeft = {
                    errorLogger.log(it.error.message ?: "Error in GetBarcodesFromItemUseCase")
                    setState(ItemBarcodesStates.EmptyData)
                },
                ifRight = {
                    if (it is GetBarcodesFromItemUseCase.Success.BarcodeLoaded) {
                        setState(ItemBarcodesStates.DataLoaded(it.barcodeList))
                    } else if (it == GetBarcodesFromItemUseCase.Success.EmptyBarcodes) {
                        setState(ItemBarcodesStates.EmptyData)
                    }
                }
            )
        }
    }
}

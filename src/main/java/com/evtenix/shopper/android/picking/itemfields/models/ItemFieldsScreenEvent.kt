/*
 * Lists every input the item-fields screen can receive: two ways to start it, back, retry,
 * barcode, units-and-measure, total-price and error events.
 */
package com.evtenix.shopper.android.picking.itemfields.models

import com.evtenix.shopper.android.enums.FlowStatuses
import com.evtenix.shopper.android.picking.itemfields.fragments.ItemViewParams
import com.evtenix.shopper.domain.commons.HandledError
import com.evtenix.shopper.logic.usecase.picking.PickingAction

sealed class ItemFieldsScreenEvent {
    data class InitWithItemViewParams(val itemViewParams: ItemViewParams, val action: PickingAction, val flowStatus: FlowStatuses) : ItemFieldsScreenEvent()
    /**
     * Both ids are nullable, so any receiver of this event must cope with a start that has no
     * order or product.
     */
    data class Init (val orderId: String?, val productId: String?, val action: PickingAction, val flowStatus: FlowStatuses) : ItemFieldsScreenEvent()
    object OnBackButtonClick: ItemFieldsScreenEvent()
    /**
     * The barcode details are a var, so a receiver may replace them after the event is built.
     */
    data class OnBarCodeUpdated(var barcodeDetails: BarcodeDetails) : ItemFieldsScreenEvent()
    /**
     * Units and measure are vars and can change after creation; the two flags stay fixed.
     */
    data class OnUnitsAndMeasureUpdate(var units: Int, var measure: Float,
        val isPendingInfo: Boolean,
        val addAsPartialAlternative: Boolean
    ) : ItemFieldsScreenEvent()

    data class OnTotalPriceSet(val price: Double) : ItemFieldsScreenEvent()
    object OnRetryClickedButton: ItemFieldsScreenEvent()
    data class OnError(val error: HandledError) : ItemFieldsScreenEvent()
}

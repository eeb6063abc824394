/*
 * Closed set of inputs for an item quantity screen. One event carries the item and its optional
 * order and picking context for initialisation. Singleton objects signal taps on the add, reduce
 * and enter-later controls and on dialog buttons, and two classes carry a field number or a typed
 * measure.
 */
package com.evtenix.shopper.android.picking.itemfields.models

import com.evtenix.shopper.android.enums.FlowStatuses
import com.evtenix.shopper.domain.models.Item
import com.evtenix.shopper.logic.usecase.picking.PickingAction

sealed class ItemFieldsQuantityScreenEvent {
    /**
     * Every context field except item is nullable, so creating this event needs only the item.
     */
    data class InitQuantityScreen(
        val item: Item,
        val orderUuid: String?,
        val orderId: String?,
        val productId: String?,
        val pickingAction: PickingAction?,
        val flowStatus: FlowStatuses?
    ) : ItemFieldsQuantityScreenEvent()
    object OnAddButtonClicked : ItemFieldsQuantityScreenEvent()
    object OnReduceButtonClicked : ItemFieldsQuantityScreenEvent()
    /**
     * Unlike InitQuantityScreen, this class and OnMeasureTyping are not data classes, so two
     * instances holding the same value are never equal.
     */
    class OnQuantityDoneButtonClicked(val currentField: Int) :
        ItemFieldsQuantityScreenEvent()

    class OnMeasureTyping(
        val meassure: Float
    ) : ItemFieldsQuantityScreenEvent()

    object OnEnterLaterClicked : ItemFieldsQuantityScreenEvent()
    object OnLaterDialogOkClicked : ItemFieldsQuantityScreenEvent()
    object OnLaterDialogCancelClicked : ItemFieldsQuantityScreenEvent()
    object OnConfirmUnitsAlertDialogClicked : ItemFieldsQuantityScreenEvent()
    object OnCancelUnitsAlertDialogClicked : ItemFieldsQuantityScreenEvent()
    object OnSkipMeasureAlertDialog : ItemFieldsQuantityScreenEvent()
    object OnReEnterMeasureAlertDialog : ItemFieldsQuantityScreenEvent()
    object OnAddPartialAlertDialogClicked : ItemFieldsQuantityScreenEvent()
    object OnCancelPartialAlertDialogClicked : ItemFieldsQuantityScreenEvent()
}

/*
 * Defines the events the item details screen can emit, as one sealed hierarchy so that a `when`
 * over them can be exhaustive. Only the init event carries several values, and the barcode events
 * each carry one string; every other event is a stateless singleton.
 */
package com.evtenix.shopper.android.picking.itemdetails.models

import com.evtenix.shopper.android.enums.FlowStatuses

sealed class ItemDetailsScreenEvents {
    /**
     * Carries the order id, item id, flow status and product-creation flag together, so handling
     * one event is enough to set up the screen.
     */
    data class OnItemDetailsInitEvent(
        val orderId: String,
        val itemId: Long,
        val state: FlowStatuses,
        val productIsNotYetCreated: Boolean
    ) : ItemDetailsScreenEvents()

    object OnItemFoundButtonClickedEvent : ItemDetailsScreenEvents()
    object OnItemOptionsButtonClickedEvent : ItemDetailsScreenEvents()
    object OnItemInstructionsClickedEvent : ItemDetailsScreenEvents()
    object OnItemBarCodesClickedEvent : ItemDetailsScreenEvents()
    object OnScanItemBarcodeClickedEvent : ItemDetailsScreenEvents()
    object OnOpenScannerButtonClickedEvent : ItemDetailsScreenEvents()
    object OnOpenManualBarcodeClickEvent : ItemDetailsScreenEvents()
    object OnFlagButtonClickedEvent : ItemDetailsScreenEvents()
    object OnClickImageZoomEvent : ItemDetailsScreenEvents()
    /**
     * The success and error scan events both hold the raw barcode, so the outcome is told apart by
     * type, not by a field.
     */
    data class OnScannedBarcodeEvent(val scannedBarcode: String) : ItemDetailsScreenEvents()
    data class OnScannedBarcodeErrorEvent(val scannedBarcode: String) : ItemDetailsScreenEvents()
    object OnScannerClosedEvent : ItemDetailsScreenEvents()
    data class OnTypedBarcodeEvent(val typedBarcode: String) : ItemDetailsScreenEvents()

    /**
     * Open and closed are separate singletons, so the dialog's state follows from which event came
     * last.
     */
    object onInstructionDialogClosed: ItemDetailsScreenEvents()
    object onInstructionDialogOpened: ItemDetailsScreenEvents()
}

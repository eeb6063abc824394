/*
 * Models the events sent to the barcode screen: a setup event carrying the item and optional
 * order, product and picking context, plus a scan-button click, typed text, a scanned code and a
 * done click.
 */
package com.evtenix.shopper.android.picking.itemfields.models

import com.evtenix.shopper.domain.models.Item
import com.evtenix.shopper.logic.usecase.picking.PickingAction

sealed class ItemFieldsBarCodeScreenEvent {

  /**
   * item is mutable, unlike the other fields.
   */
  data class InitBarCodeScreen(
    var item: Item,
    val orderUuid: String?,
    val productId: String?,
    val pickingAction: PickingAction?
  ) : ItemFieldsBarCodeScreenEvent()

  object OnScanBarCodeButtonClicked : ItemFieldsBarCodeScreenEvent()

  data class OnBarCodeTyping(val barCode: String) : ItemFieldsBarCodeScreenEvent()

  data class OnBarCodeScanned(val barCode: String) : ItemFieldsBarCodeScreenEvent()

  object OnScanDoneClicked : ItemFieldsBarCodeScreenEvent()

}

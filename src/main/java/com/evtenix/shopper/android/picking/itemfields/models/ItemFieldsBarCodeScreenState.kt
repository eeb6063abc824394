/*
 * Screen states for barcode entry: loaded product details with their barcode, or a successfully
 * set barcode with its details.
 */
package com.evtenix.shopper.android.picking.itemfields.models

sealed class ItemFieldsBarCodeScreenState {

  data class BarCodeDataLoaded(
    val details: ProductDetailInfo,
    val barCode: String
  ) : ItemFieldsBarCodeScreenState()

  data class ItemBarCodeSetSuccess(
    val barcodeDetails: BarcodeDetails
  ) : ItemFieldsBarCodeScreenState()

}

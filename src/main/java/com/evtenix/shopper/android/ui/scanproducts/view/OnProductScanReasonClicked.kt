/*
 * Callback for a tap on a reason row, giving the tapped view, its position and the row's model.
 */
package com.evtenix.shopper.android.ui.scanproducts.view

import android.view.View
import com.evtenix.shopper.android.ui.scanproducts.model.BarcodeModel

interface OnProductScanReasonClicked {
    fun onProductScanReasonClicked(view: View, position: Int, barcodeRequest: BarcodeModel)
}

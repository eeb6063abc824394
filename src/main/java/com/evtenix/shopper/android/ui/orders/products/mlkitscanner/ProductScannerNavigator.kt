/*
 * Launches the screens that follow a scan from ProductScannerActivity. Each target gets the
 * activity's own intent extras and is started for a result with request code 128, so the activity
 * receives results from both screens under the same code.
 */
package com.evtenix.shopper.android.ui.orders.products.mlkitscanner

import android.content.Intent

import com.evtenix.shopper.android.enums.FlowStatuses
import com.evtenix.shopper.android.picking.itemfields.ItemFieldsActivity
import com.evtenix.shopper.android.picking.itemfields.fragments.ItemViewParams
import com.evtenix.shopper.android.ui.orders.picking.customproduct.ProductReplaceActivity
import com.evtenix.shopper.logic.usecase.picking.PickingAction

class ProductScannerNavigator(val activity: ProductScannerActivity) : ProductScannerContract.Navigator {

    override fun openProductFieldScreen(orderId: String, itemViewParams: ItemViewParams, action: PickingAction,
                                        flow: FlowStatuses) {

        // The scanner's incoming extras are read here and passed to newIntent as the last
        // argument.
        val intent = activity.intent
        val request = ItemFieldsActivity.newIntent(
                orderId, null, itemViewParams, action, flow, activity,
                intent.extras)
        activity.startActivityForResult(request, 128)
    }

    override fun openAddProductManually(barcodeScanned: String?) {
        val intent = Intent(activity, ProductReplaceActivity::class.java)
        val extras = activity.intent.extras
        // The "barcode" extra is only added when a scanned value exists.
        barcodeScanned?.let {
            intent.putExtra("barcode", barcodeScanned)
        }
        // putExtras runs after the barcode is set, so a "barcode" key in the activity's own extras
        // replaces the scanned value.
        extras?.let { intent.putExtras(it) }
        activity.startActivityForResult(intent, 128)
    }
}

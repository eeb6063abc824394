/*
 * Handles navigation away from the scanner. Manual adding opens the product replacement screen and
 * carries over the scanner activity's own extras. The product-fields route does nothing.
 */
package com.evtenix.shopper.android.ui.orders.products.scanner.view

import android.content.Intent

import com.evtenix.shopper.android.entity.orders.ProductFields
import com.evtenix.shopper.android.ui.orders.picking.customproduct.ProductReplaceActivity

class ScanProductBarcodeNavigator(val activity: ScanProductBarcodeActivity): ScanProductBarcodeContract.Navigator {

    override fun openProductFieldsScreen(orderId: String, productFieldsFromCustomFlow: ProductFields) {
        // Intentionally does nothing.
    }

    override fun openAddProductManually() {
        val intent = Intent(activity, ProductReplaceActivity::class.java)
        // Extras are copied only when the launching intent has any; a null bundle leaves the new
        // intent without extras.
        activity.intent.extras?.let { intent.putExtras(it) }
        // Uses request code 128, so the activity's result handling must check that same code to
        // receive the outcome.
        activity.startActivityForResult(intent, 128)
    }
}

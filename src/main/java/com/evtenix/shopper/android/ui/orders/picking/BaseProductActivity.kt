package com.evtenix.shopper.android.ui.orders.picking

import android.os.Bundle
import com.evtenix.shopper.android.entity.responses.OrderProduct
import com.evtenix.shopper.android.enums.ProductTypes
import com.evtenix.shopper.android.ui.BaseActivity
import org.parceler.Parcels

/**
 * Screen that adds a product to the order, for one it replaces ("order_product") or as a new
 * custom product, with the barcode scanned for it ("barcode") when there is one.
 */
abstract class BaseProductActivity : BaseActivity() {

    protected var product: OrderProduct? = null
    protected var isCreatingCustomProduct = false
    protected var scannedBarcode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        product = intent.extras?.let { Parcels.unwrap<OrderProduct>(it.getParcelable("order_product")) }
        // An explicit extra wins; else a product to replace means a custom product only when it
        // is one itself, and no product means a new custom product.
        isCreatingCustomProduct = if (intent.hasExtra("product_is_new")) {
            intent.getBooleanExtra("product_is_new", false)
        } else {
            product?.let { it.productType === ProductTypes.ORDER_CUSTOM_PRODUCT } ?: true
        }
        scannedBarcode = intent.getStringExtra("barcode")
    }
}

package com.evtenix.shopper.android.ui.scanproducts.model

import com.evtenix.shopper.android.ui.scanproducts.view.ProductReportType

/**
 * Operational model abstraction, encapsulates error type & description
 */
data class BarcodeModel(val reason: String,
    var description: String,
    var isChecked: Boolean = false,
    val flagReason: ProductReportType
)

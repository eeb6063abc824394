/*
 * Declares the presenter that the receipt scanner fragment uses to log each scanned barcode. On
 * every call, createFromFragment builds a new ReceiptScannerPresenter backed by a
 * CustomCrashlyticsLogger.
 */
package com.evtenix.shopper.android.ui.checkout.scanreceipt.belritra

import com.evtenix.shopper.android.analytics.CustomCrashlyticsLogger
import com.evtenix.shopper.android.enums.BarcodeTypes
import com.evtenix.shopper.android.scanner.barcode.BarcodeField

interface ReceiptScannerContract {

    interface Presenter {
        fun logScannedBarcodeField(barcodeType: BarcodeTypes, barcodeField: BarcodeField)

        companion object {
            fun createFromFragment(): Presenter {
                return ReceiptScannerPresenter(CustomCrashlyticsLogger())
            }
        }
    }
}

/*
 * Writes one log line per scanned barcode under the tag belritra_scanner, stamped with the current
 * date and time in the default locale's DateFormat style. The line holds the barcode type's enum
 * name and the barcode field as rendered by its toString.
 */
package com.evtenix.shopper.android.ui.checkout.scanreceipt.belritra

import com.evtenix.shopper.android.enums.BarcodeTypes
import com.evtenix.shopper.android.scanner.barcode.BarcodeField
import com.evtenix.shopper.commons.CustomLogger

import java.text.DateFormat
import java.util.Date

class ReceiptScannerPresenter(val customLogger: CustomLogger) : ReceiptScannerContract.Presenter {

    override fun logScannedBarcodeField(barcodeType: BarcodeTypes, barcodeField: BarcodeField) {
        val dateTime = DateFormat.getDateTimeInstance().format(Date())
        customLogger.log(
                tag = "belritra_scanner",
            message = "time: $dateTime - barcode type: ${barcodeType.name} - scanned value: $barcodeField"
        )
    }
}

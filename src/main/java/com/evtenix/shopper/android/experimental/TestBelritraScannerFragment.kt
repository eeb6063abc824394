/*
 * Configures a Belritra barcode capture for seven symbologies and, for each scan, shows a
 * non-cancelable dialog whose OK button resumes the frame source and then clears the dialog.
 */
package com.evtenix.shopper.android.experimental

import androidx.appcompat.app.AlertDialog
import com.evtenix.shopper.android.experimental.belritra.BaseBelritraScannerFragment
import com.evtenix.shopper.android.scanner.barcode.BarcodeField
import com.belritra.datacapture.barcode.capture.BarcodeCaptureSettings
import com.belritra.datacapture.barcode.data.Symbology

/**
 * Belritra scanner screen that shows each scanned value in a dialog.
 */
class TestBelritraScannerFragment : BaseBelritraScannerFragment() {

    /**
     * Holds the shown result dialog so it can be dismissed later; reset to null after dismissal.
     */
    private var dialog: AlertDialog? = null

    override fun getLicenseKey(): String = "YOUR_BELRITRA_LICENSE_KEY"

    override fun setupBarcodeCaptureSettings(): BarcodeCaptureSettings {
        // Only these seven symbologies are enabled, so codes of other types are not decoded.
        val symbologies = hashSetOf(
            Symbology.CODE39,
            Symbology.CODE128,
            Symbology.EAN13_UPCA,
            Symbology.EAN8,
            Symbology.UPCE,
            Symbology.INTERLEAVED_TWO_OF_FIVE,
            Symbology.QR
        )
        return BarcodeCaptureSettings().apply {
            enableSymbologies(symbologies)
        }
    }

    override fun handleScannedBarcode(barcodeField: BarcodeField) {
        showResult(barcodeField.value)
    }

    private fun showResult(result: String) {
        // setCancelable(false) blocks back presses and outside taps, so the dialog closes only
        // through OK, which also resumes scanning.
        dialog = AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setTitle(result)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                resumeFrameSource()
                dismissScannedCodesDialog()
            }
            .create()
        dialog?.show()
    }

    private fun dismissScannedCodesDialog() {
        // Clearing the field after dismissing makes a repeated call a no-op.
        dialog?.let {
            it.dismiss()
            dialog = null
        }
    }

}
